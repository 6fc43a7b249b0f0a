/*
 * Binds the bundle details layout's views to fields. inflate inflates the layout, may add it to
 * the parent, and hands the root to bind. bind looks up each required child by id in a fixed order
 * and builds the binding only when all of them are found. The first id that is not found ends the
 * lookup, and a NullPointerException names that id's resource. The layout's root must be a
 * LinearLayout, because bind casts it to one.
 */
package com.dornero.features.flashsales.sales.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dornero.features.flashsales.sales.product.R;
import com.dornero.features.returns.returnsrevamp.ui.common.view.ReturnsActionToolbar;

/** The views of fragment_bundle_details.xml, as the view-binding generator writes them. */
public final class FragmentBundleDetailsBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, typed as LinearLayout rather than View.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView bundleTitle;

    @NonNull
    public final TextView bundleAmount;

    @NonNull
    public final TextView bundleRetailPriceLbl;

    @NonNull
    public final TextView bundleRetailPriceValue;

    @NonNull
    public final TextView bundleDiscount;

    @NonNull
    public final RecyclerView bundleItemsList;

    /**
     * Uses the toolbar view from the returns feature for the add-to-cart action.
     */
    @NonNull
    public final ReturnsActionToolbar bundleAddToCart;

    private FragmentBundleDetailsBinding(@NonNull LinearLayout rootView, @NonNull TextView bundleTitle, @NonNull TextView bundleAmount,
            @NonNull TextView bundleRetailPriceLbl, @NonNull TextView bundleRetailPriceValue, @NonNull TextView bundleDiscount,
            @NonNull RecyclerView bundleItemsList, @NonNull ReturnsActionToolbar bundleAddToCart) {
        this.rootView = rootView;
        this.bundleTitle = bundleTitle;
        this.bundleAmount = bundleAmount;
        this.bundleRetailPriceLbl = bundleRetailPriceLbl;
        this.bundleRetailPriceValue = bundleRetailPriceValue;
        this.bundleDiscount = bundleDiscount;
        this.bundleItemsList = bundleItemsList;
        this.bundleAddToCart = bundleAddToCart;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBundleDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false so the parent still supplies layout params, then adds
        // the view only when asked; passing attachToParent as true needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_bundle_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBundleDetailsBinding bind(@NonNull View rootView) {
        // Set before each lookup, so after a break it still holds the id of the view that was
        // missing.
        int id;
        // Every null lookup below breaks out of this labelled block; the return inside it runs
        // only when all seven views are found.
        missingId:
        {
            id = R.id.bundle_title;
            // findChildViewById searches below rootView for the id and gives null when nothing
            // matches, which triggers the break.
            TextView bundleTitle = ViewBindings.findChildViewById(rootView, id);
            if (bundleTitle == null) {
                break missingId;
            }

            id = R.id.bundle_amount;
            TextView bundleAmount = ViewBindings.findChildViewById(rootView, id);
            if (bundleAmount == null) {
                break missingId;
            }

            id = R.id.bundle_retail_price_lbl;
            TextView bundleRetailPriceLbl = ViewBindings.findChildViewById(rootView, id);
            if (bundleRetailPriceLbl == null) {
                break missingId;
            }

            id = R.id.bundle_retail_price_value;
            TextView bundleRetailPriceValue = ViewBindings.findChildViewById(rootView, id);
            if (bundleRetailPriceValue == null) {
                break missingId;
            }

            id = R.id.bundle_discount;
            TextView bundleDiscount = ViewBindings.findChildViewById(rootView, id);
            if (bundleDiscount == null) {
                break missingId;
            }

            id = R.id.bundle_items_list;
            RecyclerView bundleItemsList = ViewBindings.findChildViewById(rootView, id);
            if (bundleItemsList == null) {
                break missingId;
            }

            id = R.id.bundle_add_to_cart;
            ReturnsActionToolbar bundleAddToCart = ViewBindings.findChildViewById(rootView, id);
            if (bundleAddToCart == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a LinearLayout; any other root type fails here
            // with a ClassCastException.
            return new FragmentBundleDetailsBinding((LinearLayout) rootView, bundleTitle, bundleAmount, bundleRetailPriceLbl,
                    bundleRetailPriceValue, bundleDiscount, bundleItemsList, bundleAddToCart);
        }
        // Reached only through a break; getResourceName turns the id into its package:type/name
        // form for the message, and itself throws if the id has no resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
