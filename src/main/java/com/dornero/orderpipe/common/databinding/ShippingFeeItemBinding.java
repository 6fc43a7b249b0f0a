/*
 * Holds the views of one shipping fee row. All three inflate overloads inflate shipping_fee_item
 * and end in bind, which casts the root and looks each child up once, so callers read fields
 * instead of searching. The one-argument overload never attaches the row, the two-argument one
 * always attaches it to its parent, and the three-argument one attaches only when asked.
 */
package com.dornero.orderpipe.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.dornero.kawaui.atom.textview.KawaUiTextView;
import com.garrinia.R;

/**
 * Binding of shipping_fee_item.xml.
 */
public final class ShippingFeeItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    public final KawaUiTextView shippingTitle;
    public final TextView shippingDiscount;
    public final TextView shippingPrice;
    public final LinearLayout loyaltyGroup;
    public final TextView reopenDiscountApplied;
    public final TextView freeShippingSecondOrder;

    private ShippingFeeItemBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        // A child whose id the layout lacks is left null; none of these lookups is checked.
        this.shippingTitle = rootView.findViewById(R.id.shipping_title);
        this.shippingDiscount = rootView.findViewById(R.id.shipping_fee_discount);
        this.shippingPrice = rootView.findViewById(R.id.shipping_price);
        this.loyaltyGroup = rootView.findViewById(R.id.shipping_loyalty_group);
        this.reopenDiscountApplied = rootView.findViewById(R.id.shipping_reopen_discount_applied);
        this.freeShippingSecondOrder = rootView.findViewById(R.id.shipping_free_second_order);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShippingFeeItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, no parent's layout params are applied to the row.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShippingFeeItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return inflate(inflater, parent, true);
    }

    @NonNull
    public static ShippingFeeItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The row is inflated unattached and added by hand when asked, so the returned root is
        // always the row itself rather than the parent. If attachToParent is true and parent is
        // null, addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.shipping_fee_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShippingFeeItemBinding bind(@NonNull View rootView) {
        // The cast throws a ClassCastException when the view is not a LinearLayout.
        return new ShippingFeeItemBinding((LinearLayout) rootView);
    }
}
