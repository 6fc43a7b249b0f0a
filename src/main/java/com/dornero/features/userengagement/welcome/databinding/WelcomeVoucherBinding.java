/*
 * Gives typed access to the welcome voucher layout's close button, legal text and welcome text.
 * The inflate overloads inflate welcome_voucher and hand the root to bind, which finds the three
 * views by ID one after another, stops at the first missing one and throws naming it, and
 * otherwise returns a binding whose root is the FrameLayout.
 */
package com.dornero.features.userengagement.welcome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dornero.features.userengagement.welcome.R;
import com.dornero.kawaui.atom.textview.KawaUiTextView;

/**
 * Binding of welcome_voucher.xml.
 */
public final class WelcomeVoucherBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageButton closeButton;

    @NonNull
    public final KawaUiTextView legalText;

    @NonNull
    public final KawaUiTextView welcomeText;

    private WelcomeVoucherBinding(
            @NonNull FrameLayout rootView,
            @NonNull ImageButton closeButton,
            @NonNull KawaUiTextView legalText,
            @NonNull KawaUiTextView welcomeText) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.legalText = legalText;
        this.welcomeText = welcomeText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WelcomeVoucherBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attachment: the root comes back detached, without layout params from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WelcomeVoucherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToParent is false here even when the caller asks to attach, so inflate returns the
        // new root; the attachment is done by addView below.
        View root = inflater.inflate(R.layout.welcome_voucher, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WelcomeVoucherBinding bind(@NonNull View rootView) {
        // Tracks the ID being searched, so the exception after the block names the first view that
        // was not found.
        int id;
        missingId:
        {
            // Lookup order is close_button, legal_text, welcome_text; with several missing, the
            // message names the earliest in that order.
            id = R.id.close_button;
            ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.legal_text;
            KawaUiTextView legalText = ViewBindings.findChildViewById(rootView, id);
            if (legalText == null) {
                break missingId;
            }

            id = R.id.welcome_text;
            KawaUiTextView welcomeText = ViewBindings.findChildViewById(rootView, id);
            if (welcomeText == null) {
                break missingId;
            }

            // A root that is not a FrameLayout fails here with ClassCastException, after all three
            // views were found.
            return new WelcomeVoucherBinding((FrameLayout) rootView, closeButton, legalText, welcomeText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
