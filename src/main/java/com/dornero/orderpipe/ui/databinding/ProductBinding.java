/*
 * Wraps an inflated item_order_pipe_product view tree and keeps references to its image, its text
 * fields and the four TextViews used as decrement, increment, remove and edit controls. The
 * inflate overloads funnel into the three-argument one, which inflates detached, attaches only
 * when asked and hands the root to bind. bind's constructor runs every lookup once.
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
 * Binding of item_order_pipe_product.xml.
 */
public final class ProductBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    public final ImageView productImage;
    public final TextView productName;
    public final TextView productSize;
    public final TextView productQuantity;
    public final TextView productPrice;
    public final TextView decrementButton;
    public final TextView incrementButton;
    public final TextView removeButton;
    public final TextView editButton;

    private ProductBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        // Each lookup searches the whole tree under the root, and an id the layout lacks leaves
        // its field null rather than stopping the bind.
        this.productImage = rootView.findViewById(R.id.op_product_image);
        this.productName = rootView.findViewById(R.id.op_product_name);
        this.productSize = rootView.findViewById(R.id.op_product_size);
        this.productQuantity = rootView.findViewById(R.id.op_product_quantity);
        this.productPrice = rootView.findViewById(R.id.op_product_price);
        this.decrementButton = rootView.findViewById(R.id.op_product_decrement);
        this.incrementButton = rootView.findViewById(R.id.op_product_increment);
        this.removeButton = rootView.findViewById(R.id.op_product_remove);
        this.editButton = rootView.findViewById(R.id.op_product_edit);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProductBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProductBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return inflate(inflater, parent, true);
    }

    @NonNull
    public static ProductBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view the inflated root rather than the parent, and
        // layout params still come from parent when one is given.
        View root = inflater.inflate(R.layout.item_order_pipe_product, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true, so that case needs a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProductBinding bind(@NonNull View rootView) {
        // A root that is not a LinearLayout makes this cast throw.
        return new ProductBinding((LinearLayout) rootView);
    }
}
