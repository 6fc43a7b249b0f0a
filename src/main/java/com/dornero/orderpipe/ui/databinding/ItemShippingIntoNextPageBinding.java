/*
 * Wraps a single-text row whose shippingNextPage view is looked up once when the binding is built.
 * Because bind accepts any inflated LinearLayout root, it can wrap an existing row view as well as
 * one freshly made by the inflate overloads, which all go through the three-argument inflate.
 */
package com.dornero.orderpipe.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.garrinia.R;

/**
 * Binding of item_shipping_into_next_page.xml.
 */
public final class ItemShippingIntoNextPageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    public final TextView shippingNextPage;

    private ItemShippingIntoNextPageBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.shippingNextPage = rootView.findViewById(R.id.shipping_next_page);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemShippingIntoNextPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemShippingIntoNextPageBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return inflate(inflater, parent, true);
    }

    @NonNull
    public static ItemShippingIntoNextPageBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach, so the returned view is the row itself and the binding
        // never wraps the parent.
        View root = inflater.inflate(R.layout.item_shipping_into_next_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemShippingIntoNextPageBinding bind(@NonNull View rootView) {
        return new ItemShippingIntoNextPageBinding((LinearLayout) rootView);
    }
}
