/*
 * Wraps an inflated placeholder layout whose root is a FrameLayout, with no child views looked up.
 * Both inflate overloads end in bind, which only casts the root, so the placeholder layout's root
 * must be a FrameLayout.
 */
package com.dornero.sales.catalog.filter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dornero.sales.catalog.filter.R;

public final class PlaceholderBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private PlaceholderBinding(
            @NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PlaceholderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attachToParent false and adds the view afterwards. The view takes its
        // layout params from parent, and the returned root is the inflated view rather than
        // parent.
        View root = inflater.inflate(R.layout.placeholder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PlaceholderBinding bind(@NonNull View rootView) {
        return new PlaceholderBinding((FrameLayout) rootView);
    }
}
