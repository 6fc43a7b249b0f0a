/*
 * Shows one cart product as a row. initViews, called from the constructor, inflates the layout and
 * looks up the fields, and bind then fills the thumbnail, name, price, quantity and an optional
 * discount badge from a CartProductDetail.
 */
package com.garrinia.features.purchase.summary;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrinia.R;
import com.garrinia.ui.widget.VPImageView;
import com.garrinia.utils.PriceFormatter;
import com.garrinia.utils.media.ImageLoader2;
import com.dornero.features.cart.data.CartProductDetail;

/**
 * Simple product view component that displays the thumb, name and price of this product
 */
public class ProductSummaryView extends RelativeLayout {

    public VPImageView thumbnailImage;
    public TextView nameLabel;
    public TextView priceLabel;
    public TextView discountRateLabel;
    public TextView quantityLabel;

    public ProductSummaryView(Context context) {
        super(context);
        initViews(context);
    }

    /**
     * A null product leaves every field as initViews left it. The badge is only ever made visible
     * here and never hidden, so when no badge is shown it keeps its layout visibility.
     */
    public void bind(CartProductDetail product, boolean displayDiscountPercent) {
        // first verify that the product is not null, in that case nothing should be done
        if (product == null) {
            return;
        }
        // fill thumbnail
        ImageLoader2.load(thumbnailImage, product.pictureUrl);

        // Designation and name go on two separate lines, and the quantity reads x3 for a quantity
        // of 3.
        nameLabel.setText(product.designation + "\n" + product.name);
        priceLabel.setText(PriceFormatter.formatPrice(product.price, getContext()));
        quantityLabel.setText("x" + String.valueOf(product.quantity));

        if (displayDiscountPercent) {
            int discountPercent = PriceFormatter.getDiscountPercent(product.price, product.retailPrice);

            // Only discounts above 50 percent are shown: a value of 60 displays -60 %, while
            // exactly 50 shows nothing.
            if (discountPercent > 50) {
                discountRateLabel.setVisibility(VISIBLE);
                discountRateLabel.setText("-" + discountPercent + " %");
            }
        }
    }

    /**
     * Padding is margin_large on all four sides. Inflation uses attachToRoot true, so the lookups
     * search this view's own new children.
     */
    public final void initViews(Context context) {
        int padding = getResources().getDimensionPixelSize(R.dimen.margin_large);
        setPadding(padding, padding, padding, padding);
        View view = LayoutInflater.from(context).inflate(R.layout.view_summary_product, this, true);

        thumbnailImage = (VPImageView) view.findViewById(R.id.summary_product_thumbnail_img);
        nameLabel = (TextView) view.findViewById(R.id.summary_product_name_lbl);
        priceLabel = (TextView) view.findViewById(R.id.summary_product_price_lbl);
        quantityLabel = (TextView) view.findViewById(R.id.summary_product_quantity_lbl);
        discountRateLabel = (TextView) view.findViewById(R.id.summary_product_discount_rate_value);
    }
}
