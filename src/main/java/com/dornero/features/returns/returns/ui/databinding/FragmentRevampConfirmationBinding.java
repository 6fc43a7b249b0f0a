/*
 * Inflates or wraps the revamp confirmation layout and exposes its greeting and document texts,
 * progress bar, row container and three buttons. Both inflate overloads hand the unattached root
 * to bind, which looks up the seven views in a fixed order and either builds the binding or throws
 * naming the first one missing, so every field is non-null once construction succeeds.
 */
package com.dornero.features.returns.returns.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dornero.features.returns.returns.ui.R;
import com.dornero.kawaui.atom.button.KawaUiButton;

/**
 * Binding of fragment_revamp_confirmation.xml.
 */
public final class FragmentRevampConfirmationBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final TextView greetingText;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final LinearLayout rows;

    @NonNull
    public final TextView documentText;

    @NonNull
    public final KawaUiButton documentButton;

    @NonNull
    public final KawaUiButton confirmButton;

    @NonNull
    public final KawaUiButton cancelButton;

    /**
     * Private: instances come only from bind, after each of the seven views was found.
     */
    private FragmentRevampConfirmationBinding(
            @NonNull ScrollView rootView,
            @NonNull TextView greetingText,
            @NonNull ProgressBar progress,
            @NonNull LinearLayout rows,
            @NonNull TextView documentText,
            @NonNull KawaUiButton documentButton,
            @NonNull KawaUiButton confirmButton,
            @NonNull KawaUiButton cancelButton) {
        this.rootView = rootView;
        this.greetingText = greetingText;
        this.progress = progress;
        this.rows = rows;
        this.documentText = documentText;
        this.documentButton = documentButton;
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRevampConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
        // Short form for building the layout on its own: no parent, nothing attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRevampConfirmationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToParent only decides whether the root is added here; the inflater itself never
        // attaches, so bind receives the layout's root and not the parent.
        View root = inflater.inflate(R.layout.fragment_revamp_confirmation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRevampConfirmationBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in field order; if greetingText and progress are found but rows is not, the
        // break leaves id at R.id.rows, the message names that view and the later views are not
        // looked up.
        missingId:
        {
            id = R.id.greetingText;
            TextView greetingText = ViewBindings.findChildViewById(rootView, id);
            if (greetingText == null) {
                break missingId;
            }

            id = R.id.progress;
            ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.rows;
            LinearLayout rows = ViewBindings.findChildViewById(rootView, id);
            if (rows == null) {
                break missingId;
            }

            id = R.id.documentText;
            TextView documentText = ViewBindings.findChildViewById(rootView, id);
            if (documentText == null) {
                break missingId;
            }

            id = R.id.documentButton;
            KawaUiButton documentButton = ViewBindings.findChildViewById(rootView, id);
            if (documentButton == null) {
                break missingId;
            }

            id = R.id.confirmButton;
            KawaUiButton confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            id = R.id.cancelButton;
            KawaUiButton cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            // Every lookup succeeded; the cast needs the layout's root to be a ScrollView, else it
            // throws ClassCastException.
            return new FragmentRevampConfirmationBinding((ScrollView) rootView, greetingText, progress, rows, documentText, documentButton, confirmButton, cancelButton);
        }
        // getResourceName turns the id into its package:type/name form for the message, which is
        // thrown as a NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
