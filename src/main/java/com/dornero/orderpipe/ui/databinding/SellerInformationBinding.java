/*
 * Wraps an inflated item_order_pipe_seller_information view tree and looks up its one text view
 * once, at construction. The inflate overloads reach bind through the three-argument form, which
 * inflates detached and attaches only when asked.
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
 * Binding of item_order_pipe_seller_information.xml.
 */
public final class SellerInformationBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    public final TextView sellerName;

    private SellerInformationBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        // Yields null, with no error, when the layout holds no view with this id.
        this.sellerName = rootView.findViewById(R.id.seller_name);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SellerInformationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SellerInformationBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return inflate(inflater, parent, true);
    }

    @NonNull
    public static SellerInformationBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With false the inflater returns the new root itself, the view bind must wrap.
        View root = inflater.inflate(R.layout.item_order_pipe_seller_information, parent, false);
        if (attachToParent) {
            // Reached only with attachToParent true, which needs a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SellerInformationBinding bind(@NonNull View rootView) {
        // Throws ClassCastException if the root is not a LinearLayout.
        return new SellerInformationBinding((LinearLayout) rootView);
    }
}
