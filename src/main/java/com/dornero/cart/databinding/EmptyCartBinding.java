/*
 * Wraps the empty-cart layout. Each inflate overload reads the layout unattached, adds it to the
 * parent when asked, then hands it to bind. bind casts the root and has the private constructor
 * look up the title, the back-to-sales text and the nested guarantees block by id. That nested
 * block gets its own GuaranteesBinding, so its help text is reached through guaranteesView.
 */
package com.dornero.cart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.dornero.cart.databinding.GuaranteesBinding;
import com.garrinia.R;

/**
 * Binding of cart_empty.xml.
 */
public final class EmptyCartBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    public final LinearLayout emptyCartLayout;
    public final TextView emptyCartTitle;
    public final TextView backToSalesButton;
    public final GuaranteesBinding guaranteesView;

    private EmptyCartBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        // The root is itself the empty-cart layout, so both fields refer to the same view.
        this.emptyCartLayout = rootView;
        this.emptyCartTitle = rootView.findViewById(R.id.cart_empty_title);
        this.backToSalesButton = rootView.findViewById(R.id.cart_back_to_sales);
        View guaranteesViewView = rootView.findViewById(R.id.cart_empty_guarantees);
        // A missing guarantees view leaves this field null instead of failing the bind.
        this.guaranteesView = guaranteesViewView == null ? null : GuaranteesBinding.bind(guaranteesViewView);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EmptyCartBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EmptyCartBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return inflate(inflater, parent, true);
    }

    @NonNull
    public static EmptyCartBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.cart_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EmptyCartBinding bind(@NonNull View rootView) {
        // The cast requires the root to be a LinearLayout; any other view throws
        // ClassCastException.
        return new EmptyCartBinding((LinearLayout) rootView);
    }
}
