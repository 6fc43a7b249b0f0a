/*
 * Gives typed access to the email_opt_in layout's progress bar and view flipper. Each inflate
 * overload inflates the layout and passes the root to bind, which finds both views by ID in a
 * fixed order and throws naming the first one missing; getRoot returns the FrameLayout root.
 */
package com.dornero.features.userengagement.welcome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dornero.features.userengagement.welcome.R;

/**
 * Binding of email_opt_in.xml; its two steps are bound from the same root by the step bindings.
 */
public final class EmailOptInBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final ViewFlipper viewFlipper;

    private EmailOptInBinding(
            @NonNull FrameLayout rootView,
            @NonNull ProgressBar progressBar,
            @NonNull ViewFlipper viewFlipper) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.viewFlipper = viewFlipper;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EmailOptInBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root gets no layout params from a parent and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EmailOptInBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.email_opt_in, parent, false);
        if (attachToParent) {
            // Attaching here rather than through inflate keeps the returned root equal to the
            // inflated view, since inflating with attachment would return parent instead; parent
            // must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EmailOptInBinding bind(@NonNull View rootView) {
        // Tracks the ID being searched, so the exception after the block names the first view that
        // was not found.
        int id;
        missingId:
        {
            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // Checked only after the progress bar is found, so when both are missing the exception
            // names progress_bar.
            id = R.id.view_flipper;
            ViewFlipper viewFlipper = ViewBindings.findChildViewById(rootView, id);
            if (viewFlipper == null) {
                break missingId;
            }

            // Casts the root to FrameLayout, which throws ClassCastException for any other view
            // type.
            return new EmailOptInBinding((FrameLayout) rootView, progressBar, viewFlipper);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
