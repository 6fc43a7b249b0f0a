/*
 * Gives typed access to the confirm button and the radio group of the email opt-in's second step.
 * The inflate overloads inflate email_opt_in_step2 and pass its root to bind; bind finds
 * confirm_button then radio_group under the given root, throws naming the first that is missing,
 * and keeps the root as a FrameLayout.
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
import com.dornero.kawaui.atom.radio.KawaUiRadioGroup2;

/**
 * Binding of email_opt_in_step2.xml. bind is given the whole pop-in root, whose type is the same.
 */
public final class EmailOptInStep2Binding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final KawaUiButton confirmButton;

    @NonNull
    public final KawaUiRadioGroup2 radioGroup;

    private EmailOptInStep2Binding(
            @NonNull FrameLayout rootView,
            @NonNull KawaUiButton confirmButton,
            @NonNull KawaUiRadioGroup2 radioGroup) {
        this.rootView = rootView;
        this.confirmButton = confirmButton;
        this.radioGroup = radioGroup;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EmailOptInStep2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EmailOptInStep2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Not attached during inflation, so inflate returns the step root itself; parent, when
        // given, only shapes its layout params.
        View root = inflater.inflate(R.layout.email_opt_in_step2, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EmailOptInStep2Binding bind(@NonNull View rootView) {
        // Tracks the ID being searched, so the exception after the block names the first view that
        // was not found.
        int id;
        missingId:
        {
            id = R.id.confirm_button;
            KawaUiButton confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            id = R.id.radio_group;
            // findChildViewById searches the views under rootView, not rootView itself, so the
            // root cannot stand in for the radio group.
            KawaUiRadioGroup2 radioGroup = ViewBindings.findChildViewById(rootView, id);
            if (radioGroup == null) {
                break missingId;
            }

            // The views are only returned together; a partial binding is never built.
            return new EmailOptInStep2Binding((FrameLayout) rootView, confirmButton, radioGroup);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
