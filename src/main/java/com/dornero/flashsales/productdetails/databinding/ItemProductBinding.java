/*
 * Holds the item_product layout's root LinearLayout with its image view and two price text views,
 * so callers reach them as fields instead of looking them up. inflate builds the layout, attaches
 * it if asked and passes it to bind. bind resolves the three children by id in a fixed order and
 * throws a NullPointerException naming the first one absent.
 */
package com.dornero.flashsales.productdetails.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dornero.flashsales.productdetails.R;

public final class ItemProductBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView otherProductImage;

    @NonNull
    public final TextView otherProductPrice;

    @NonNull
    public final TextView otherProductRetailPrice;

    public ItemProductBinding(@NonNull LinearLayout rootView, @NonNull ImageView otherProductImage,
            @NonNull TextView otherProductPrice, @NonNull TextView otherProductRetailPrice) {
        this.rootView = rootView;
        this.otherProductImage = otherProductImage;
        this.otherProductPrice = otherProductPrice;
        this.otherProductRetailPrice = otherProductRetailPrice;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attachToParent false, so the parent only supplies layout
        // params here; the view is added below only on request, and a true attachToParent then
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.item_product, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemProductBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labeled block to the throw below, with id still
        // holding the id that failed, so one message path serves all three views.
        missingId:
        {
            id = R.id.other_product_image;
            ImageView otherProductImage = ViewBindings.findChildViewById(rootView, id);
            if (otherProductImage == null) {
                break missingId;
            }

            id = R.id.other_product_price;
            TextView otherProductPrice = ViewBindings.findChildViewById(rootView, id);
            if (otherProductPrice == null) {
                break missingId;
            }

            id = R.id.other_product_retail_price;
            TextView otherProductRetailPrice = ViewBindings.findChildViewById(rootView, id);
            if (otherProductRetailPrice == null) {
                break missingId;
            }

            // The cast requires the bound root to be a LinearLayout; any other root type fails
            // here with a ClassCastException.
            return new ItemProductBinding((LinearLayout) rootView, otherProductImage, otherProductPrice,
                    otherProductRetailPrice);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
