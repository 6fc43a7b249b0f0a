/*
 * Gives typed access to the crm_opt_in layout's progress bar. Both inflate overloads build the
 * view tree and end in bind, which looks the progress bar up by ID, casts the root to FrameLayout
 * and throws if the view is absent; getRoot returns that same root.
 */
package com.dornero.features.userengagement.welcome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dornero.features.userengagement.welcome.R;

/**
 * Binding of crm_opt_in.xml; its buttons are bound from the same root by CrmOptInButtonsBinding.
 */
public final class CrmOptInBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ProgressBar progressBar;

    private CrmOptInBinding(
            @NonNull FrameLayout rootView,
            @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CrmOptInBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CrmOptInBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated with attachToParent false so the root still gets layout params from parent; it
        // is attached by hand below, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.crm_opt_in, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CrmOptInBinding bind(@NonNull View rootView) {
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

            // The cast throws ClassCastException if the view handed to bind is not a FrameLayout.
            return new CrmOptInBinding((FrameLayout) rootView, progressBar);
        }
        // Runs only after a break; getResourceName turns the ID into a readable package-qualified
        // name such as one ending in id/progress_bar for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
