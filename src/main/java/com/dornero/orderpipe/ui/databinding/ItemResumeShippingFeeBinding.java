/*
 * Gives the shipping fee row's views as fields: the premiumLogo image and the texts shippingName,
 * shippingDiscount, shipping, reopenDiscountApplied and freeShippingSecondOrder. Each is looked up
 * by id once when bind builds the binding. Every inflate overload reaches bind through the
 * three-argument inflate, which adds the row to the parent itself only when asked.
 */
package com.dornero.orderpipe.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.garrinia.R;

/**
 * Binding of item_resume_shipping_fee.xml.
 */
public final class ItemResumeShippingFeeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The only ImageView among the fields; all the others are TextViews.
     */
    public final ImageView premiumLogo;
    public final TextView shippingName;
    public final TextView shippingDiscount;
    public final TextView shipping;
    public final TextView reopenDiscountApplied;
    public final TextView freeShippingSecondOrder;

    private ItemResumeShippingFeeBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.premiumLogo = rootView.findViewById(R.id.premium_logo);
        this.shippingName = rootView.findViewById(R.id.shipping_name);
        this.shippingDiscount = rootView.findViewById(R.id.shipping_discount);
        this.shipping = rootView.findViewById(R.id.shipping);
        this.reopenDiscountApplied = rootView.findViewById(R.id.reopen_discount_applied);
        this.freeShippingSecondOrder = rootView.findViewById(R.id.free_shipping_second_order);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemResumeShippingFeeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemResumeShippingFeeBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return inflate(inflater, parent, true);
    }

    @NonNull
    public static ItemResumeShippingFeeBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns the row's root; the parent, if any, only
        // provides layout params.
        View root = inflater.inflate(R.layout.item_resume_shipping_fee, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemResumeShippingFeeBinding bind(@NonNull View rootView) {
        // rootView must be a LinearLayout or this cast throws.
        return new ItemResumeShippingFeeBinding((LinearLayout) rootView);
    }
}
