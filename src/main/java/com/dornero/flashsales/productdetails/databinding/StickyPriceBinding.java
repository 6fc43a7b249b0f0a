/*
 * Binds a ConstraintLayout holding a Barrier, an ImageView, a KawaUiTextView title and two price
 * views, KawaUiPrice and KawaUiRetailPrice. bind looks up the five children by id and then
 * constructs the binding. The root itself is stored twice, as rootView and as rootLayout, so
 * callers can reach the same layout under either name, and getRoot returns rootView.
 */
package com.dornero.flashsales.productdetails.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dornero.flashsales.productdetails.R;
import com.dornero.kawaui.atom.textview.KawaUiTextView;
import com.dornero.kawaui.atom.textview.price.KawaUiPrice;
import com.dornero.kawaui.atom.textview.retail.KawaUiRetailPrice;

public final class StickyPriceBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Barrier priceBarrier;

    @NonNull
    public final ImageView productImageSticky;

    @NonNull
    public final KawaUiPrice productPriceSticky;

    @NonNull
    public final KawaUiRetailPrice productRetailPriceSticky;

    @NonNull
    public final KawaUiTextView productTitleSticky;

    /**
     * When built by bind, this is the same object as rootView. bind takes it from the root itself
     * rather than searching for a child id, so it can never be reported missing.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    public StickyPriceBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier priceBarrier,
            @NonNull ImageView productImageSticky, @NonNull KawaUiPrice productPriceSticky,
            @NonNull KawaUiRetailPrice productRetailPriceSticky,
            @NonNull KawaUiTextView productTitleSticky, @NonNull ConstraintLayout rootLayout) {
        this.rootView = rootView;
        this.priceBarrier = priceBarrier;
        this.productImageSticky = productImageSticky;
        this.productPriceSticky = productPriceSticky;
        this.productRetailPriceSticky = productRetailPriceSticky;
        this.productTitleSticky = productTitleSticky;
        this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StickyPriceBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The barrier is searched first, so a layout missing both the barrier and a price view
            // reports price_barrier.
            id = R.id.price_barrier;
            Barrier priceBarrier = ViewBindings.findChildViewById(rootView, id);
            if (priceBarrier == null) {
                break missingId;
            }

            id = R.id.product_image_sticky;
            ImageView productImageSticky = ViewBindings.findChildViewById(rootView, id);
            if (productImageSticky == null) {
                break missingId;
            }

            id = R.id.product_price_sticky;
            KawaUiPrice productPriceSticky = ViewBindings.findChildViewById(rootView, id);
            if (productPriceSticky == null) {
                break missingId;
            }

            id = R.id.product_retail_price_sticky;
            KawaUiRetailPrice productRetailPriceSticky = ViewBindings.findChildViewById(rootView, id);
            if (productRetailPriceSticky == null) {
                break missingId;
            }

            id = R.id.product_title_sticky;
            KawaUiTextView productTitleSticky = ViewBindings.findChildViewById(rootView, id);
            if (productTitleSticky == null) {
                break missingId;
            }

            // rootLayout is the root itself, not a child, so it needs no lookup and cannot trigger
            // the missing-id exception. This cast is also where a root that is not a
            // ConstraintLayout throws ClassCastException, before the constructor call.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            return new StickyPriceBinding((ConstraintLayout) rootView, priceBarrier, productImageSticky,
                    productPriceSticky, productRetailPriceSticky, productTitleSticky, rootLayout);
        }
        // Reached only via break, with id holding the failed lookup. For example, it is
        // R.id.product_retail_price_sticky if only that view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
