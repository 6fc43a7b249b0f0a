/*
 * Wraps the highlight module layout, whose root is itself the HighlightModuleUiView. The binding
 * therefore holds no child views, and bind needs no ID lookup. inflate creates the root and passes
 * it to bind.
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
 * Binding of highlight_module.xml.
 */
public final class HighlightModuleBinding implements ViewBinding {
    @NonNull
    private final HighlightModuleUiView rootView;

    private HighlightModuleBinding(@NonNull HighlightModuleUiView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public HighlightModuleUiView getRoot() {
        return rootView;
    }

    @NonNull
    public static HighlightModuleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout params here; attaching happens below, and that step
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.highlight_module, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HighlightModuleBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The root is cast directly, so a layout whose root is another view class throws
        // ClassCastException here.
        return new HighlightModuleBinding((HighlightModuleUiView) rootView);
    }
}
