/*
 * Same shape as HighlightModuleBinding but for the compact layout. The root is again a
 * HighlightModuleUiView, so callers get the same view type from both layouts and only the inflated
 * XML differs.
 */
package com.garrinia.features.home.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrinia.features.home.ui.R;
import com.garrinia.features.home.ui.singlehome.viewholder.HighlightModuleUiView;

/**
 * Binding of highlight_module_compact.xml.
 */
public final class HighlightModuleCompactBinding implements ViewBinding {
    @NonNull
    private final HighlightModuleUiView rootView;

    private HighlightModuleCompactBinding(@NonNull HighlightModuleUiView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public HighlightModuleUiView getRoot() {
        return rootView;
    }

    @NonNull
    public static HighlightModuleCompactBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout params; attachToParent true requires a non-null parent
        // for addView.
        View root = inflater.inflate(R.layout.highlight_module_compact, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HighlightModuleCompactBinding bind(@NonNull View rootView) {
        // A null view fails here with a NullPointerException labelled "rootView" instead of
        // passing silently through the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A layout whose root is not a HighlightModuleUiView throws ClassCastException.
        return new HighlightModuleCompactBinding((HighlightModuleUiView) rootView);
    }
}
