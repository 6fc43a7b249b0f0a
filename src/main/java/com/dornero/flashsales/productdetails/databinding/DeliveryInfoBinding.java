/*
 * Wraps an already inflated view tree whose root is a ConstraintLayout and exposes six
 * KawaUiTextView children as final fields. Callers get an instance through bind, which looks up
 * each child by resource id in a fixed order. The constructor then stores the found references.
 * getRoot returns the same root that was passed to bind, so the binding and the view tree share
 * one set of view objects.
 */
package com.dornero.flashsales.productdetails.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dornero.flashsales.productdetails.R;
import com.dornero.kawaui.atom.textview.KawaUiTextView;

public final class DeliveryInfoBinding implements ViewBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @NonNull
    public final KawaUiTextView deliveryInfoDate;

    @NonNull
    public final KawaUiTextView deliveryInfoPrice;

    @NonNull
    public final KawaUiTextView deliveryInfoTitle;

    @NonNull
    public final KawaUiTextView showMoreDeliveryInfo;

    @NonNull
    public final KawaUiTextView soldAndDeliveredSellerName;

    @NonNull
    public final KawaUiTextView soldAndDeliveredText;

    public DeliveryInfoBinding(
            @NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
            @NonNull KawaUiTextView deliveryInfoDate,
            @NonNull KawaUiTextView deliveryInfoPrice,
            @NonNull KawaUiTextView deliveryInfoTitle,
            @NonNull KawaUiTextView showMoreDeliveryInfo,
            @NonNull KawaUiTextView soldAndDeliveredSellerName,
            @NonNull KawaUiTextView soldAndDeliveredText) {
        this.rootView = rootView;
        this.deliveryInfoDate = deliveryInfoDate;
        this.deliveryInfoPrice = deliveryInfoPrice;
        this.deliveryInfoTitle = deliveryInfoTitle;
        this.showMoreDeliveryInfo = showMoreDeliveryInfo;
        this.soldAndDeliveredSellerName = soldAndDeliveredSellerName;
        this.soldAndDeliveredText = soldAndDeliveredText;
    }

    @Override
    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DeliveryInfoBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that, after any break, it still holds the id whose
        // lookup just failed. Every path to a break assigns it first, which keeps it definitely
        // assigned for the code after the block.
        int id;
        // Each lookup that returns null jumps past the return to the exception below. The first
        // missing id in this order is the one reported, and ids after it are never searched.
        missingId:
        {
            id = R.id.delivery_info_date;
            KawaUiTextView deliveryInfoDate = ViewBindings.findChildViewById(rootView, id);
            if (deliveryInfoDate == null) {
                break missingId;
            }

            id = R.id.delivery_info_price;
            KawaUiTextView deliveryInfoPrice = ViewBindings.findChildViewById(rootView, id);
            if (deliveryInfoPrice == null) {
                break missingId;
            }

            id = R.id.delivery_info_title;
            KawaUiTextView deliveryInfoTitle = ViewBindings.findChildViewById(rootView, id);
            if (deliveryInfoTitle == null) {
                break missingId;
            }

            id = R.id.show_more_delivery_info;
            KawaUiTextView showMoreDeliveryInfo = ViewBindings.findChildViewById(rootView, id);
            if (showMoreDeliveryInfo == null) {
                break missingId;
            }

            id = R.id.sold_and_delivered_seller_name;
            KawaUiTextView soldAndDeliveredSellerName = ViewBindings.findChildViewById(rootView, id);
            if (soldAndDeliveredSellerName == null) {
                break missingId;
            }

            id = R.id.sold_and_delivered_text;
            KawaUiTextView soldAndDeliveredText = ViewBindings.findChildViewById(rootView, id);
            if (soldAndDeliveredText == null) {
                break missingId;
            }

            // The cast throws ClassCastException, not the NullPointerException below, if the root
            // is another kind of view, even when every child was found.
            return new DeliveryInfoBinding((ConstraintLayout) rootView, deliveryInfoDate, deliveryInfoPrice,
                    deliveryInfoTitle, showMoreDeliveryInfo, soldAndDeliveredSellerName,
                    soldAndDeliveredText);
        }
        // getResourceName gives the full entry name. For example, if the date view is found but
        // the price view is absent, the message ends with package:id/delivery_info_price.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
