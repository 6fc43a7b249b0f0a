/*
 * Gives typed access to the daily and later buttons of the email opt-in's first step. Either the
 * inflate overloads build email_opt_in_step1 on its own, or bind is called on an existing root; in
 * both cases bind finds the two buttons by ID, in order, and stores the root cast to FrameLayout.
 */
package com.dornero.features.userengagement.welcome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dornero.features.userengagement.welcome.R;
import com.dornero.kawaui.atom.button.KawaUiButton;

/**
 * Binding of email_opt_in_step1.xml. bind is given the whole pop-in root, whose type is the same.
 */
public final class EmailOptInStep1Binding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final KawaUiButton dailyButton;

    @NonNull
    public final KawaUiButton laterButton;

    private EmailOptInStep1Binding(
            @NonNull FrameLayout rootView,
            @NonNull KawaUiButton dailyButton,
            @NonNull KawaUiButton laterButton) {
        this.rootView = rootView;
        this.dailyButton = dailyButton;
        this.laterButton = laterButton;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EmailOptInStep1Binding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment; the caller adds the root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EmailOptInStep1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout params here; the explicit addView below attaches the
        // root, so the method returns the step's root, not parent.
        View root = inflater.inflate(R.layout.email_opt_in_step1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EmailOptInStep1Binding bind(@NonNull View rootView) {
        // Tracks the ID being searched, so the exception after the block names the first view that
        // was not found.
        int id;
        missingId:
        {
            // The daily button is looked up first, so it is the one named when neither button
            // exists.
            id = R.id.daily_button;
            KawaUiButton dailyButton = ViewBindings.findChildViewById(rootView, id);
            if (dailyButton == null) {
                break missingId;
            }

            id = R.id.later_button;
            KawaUiButton laterButton = ViewBindings.findChildViewById(rootView, id);
            if (laterButton == null) {
                break missingId;
            }

            // The cast to FrameLayout throws ClassCastException if the root passed to bind is any
            // other view type.
            return new EmailOptInStep1Binding((FrameLayout) rootView, dailyButton, laterButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
