/*
 * Fills one product family row: picture, upper-cased brand name, selling price and retail price.
 * bind picks the picture URL through pickImageUrl and loads it, then shows or hides each price
 * view according to its value. Holders are recycled, so every branch sets visibility; a row never
 * keeps the state left by the family it showed before.
 */
package com.garrinia.features.home.ui.singlehome.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garrinia.core.utils.CollectionUtils;
import com.garrinia.features.home.ui.R;
import com.garrinia.utils.PriceFormatter;
import com.garrinia.utils.media.ImageLoader2;
import com.garrinia.ws.model.ProductFamily;
import com.garrinia.ws.model.ProductPicture;

import java.text.NumberFormat;

public class ProductFamilyViewHolder extends RecyclerView.ViewHolder {

    public final ImageView pictureView;
    public final TextView nameView;
    public final TextView priceView;
    public final TextView retailPriceView;
    /**
     * Built once per holder and reused on every bind.
     */
    public final NumberFormat priceFormat = PriceFormatter.getNumberFormat(true);


    public ProductFamilyViewHolder(@NonNull View itemView) {
        super(itemView);

        pictureView = itemView.findViewById(R.id.productfamily_picture_img);
        nameView = itemView.findViewById(R.id.productfamily_name_lbl);
        priceView = itemView.findViewById(R.id.productfamily_price_lbl);
        retailPriceView = itemView.findViewById(R.id.productfamily_retailprice_lbl);
    }

    public void bind(ProductFamily productFamily) {
        Context context = itemView.getContext();

        String pictureUrl = pickImageUrl(productFamily.pictures, productFamily.mainPictureUrl);
        ImageLoader2.load(pictureView, pictureUrl);

        // A null brand shows an empty label; toUpperCase without arguments uses the default
        // locale.
        String brandName = productFamily.brandName != null ? productFamily.brandName.toUpperCase() : "";
        nameView.setText(brandName);

        if (productFamily.price > 0) {
            priceView.setVisibility(View.VISIBLE);
            String price = PriceFormatter.formatPrice(productFamily.price, context, true, priceFormat, false);
            priceView.setText(price);
        } else {
            // INVISIBLE rather than GONE keeps the price's space in the layout when the price is
            // zero or negative.
            priceView.setVisibility(View.INVISIBLE);
        }

        // Shown only when positive and above the selling price. With price 20 and retail 35 both
        // show; with retail 20 it is hidden. With price 0 and retail 35, the price is invisible
        // but 35 still shows.
        if (productFamily.retailPrice > 0 && productFamily.retailPrice > productFamily.price) {
            retailPriceView.setVisibility(View.VISIBLE);
            String retailPrice = PriceFormatter.formatPrice(productFamily.retailPrice, context, true, priceFormat, false);
            retailPriceView.setText(retailPrice);
        } else {
            retailPriceView.setVisibility(View.GONE);
        }

    }

    public final String pickImageUrl(ProductPicture[] pictures, String defaultUrl) {
        // Only the first picture is checked; if its large URL is empty, the default URL is used
        // even when later pictures have one.
        if (!CollectionUtils.isEmpty(pictures) && !TextUtils.isEmpty(pictures[0].getLargeUrl())) {
            return pictures[0].getLargeUrl();
        } else {
            return defaultUrl;
        }
    }
}
