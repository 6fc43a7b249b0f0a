/*
 * Gives the delivery date row's two text views, the label and the date, as fields looked up once
 * when the binding is built. Every inflate overload ends in the three-argument one, which inflates
 * without attaching, adds the root itself when asked, and then wraps that root through bind.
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
 * Binding of item_order_pipe_delivery_information.xml.
 */
public final class DeliveryInformationBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    public final TextView deliveryDateLbl;
    public final TextView deliveryDate;

    private DeliveryInformationBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.deliveryDateLbl = rootView.findViewById(R.id.delivery_date_lbl);
        this.deliveryDate = rootView.findViewById(R.id.delivery_date);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DeliveryInformationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DeliveryInformationBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return inflate(inflater, parent, true);
    }

    @NonNull
    public static DeliveryInformationBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the result is the row's root, not the parent; a non-null
        // parent still supplies the root's layout params.
        View root = inflater.inflate(R.layout.item_order_pipe_delivery_information, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DeliveryInformationBinding bind(@NonNull View rootView) {
        // The root must be a LinearLayout; any other view makes this cast throw
        // ClassCastException.
        return new DeliveryInformationBinding((LinearLayout) rootView);
    }
}
