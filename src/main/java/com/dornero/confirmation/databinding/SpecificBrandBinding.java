/*
 * Inflates the row for a followed brand. It keeps the row's name text and the ComposeView for the
 * heart icon, both found by id under the row's root.
 */
package com.dornero.confirmation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import com.garrinia.R;

/**
 * Binding of specific_brand.xml: the row of a brand followed.
 */
public final class SpecificBrandBinding implements ViewBinding {
    private final View rootView;
    public final TextView name;
    public final ComposeView heartIcon;

    private SpecificBrandBinding(View rootView) {
        this.rootView = rootView;
        this.name = rootView.findViewById(R.id.name);
        this.heartIcon = rootView.findViewById(R.id.heart_icon);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static SpecificBrandBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params without attaching. As in GenericBrandBinding, the row
        // joins the parent only when attachToParent is true.
        View root = inflater.inflate(R.layout.specific_brand, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new SpecificBrandBinding(root);
    }
}
