/*
 * Inflates the row for a brand not followed, whose layout root is itself a ComposeView.
 * subscribeMonoBrand and getRoot both return that one view.
 */
package com.dornero.confirmation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import com.garrinia.R;

/**
 * Binding of generic_brand.xml: the row of a brand not followed.
 */
public final class GenericBrandBinding implements ViewBinding {
    private final ComposeView rootView;
    public final ComposeView subscribeMonoBrand;

    private GenericBrandBinding(ComposeView rootView) {
        this.rootView = rootView;
        this.subscribeMonoBrand = rootView;
    }

    @Override
    public ComposeView getRoot() {
        return rootView;
    }

    public static GenericBrandBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false gives the root the parent's layout params. The
        // root is then added by hand only when attachToParent is true.
        View root = inflater.inflate(R.layout.generic_brand, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new GenericBrandBinding((ComposeView) root);
    }
}
