/*
 * Looks up the views of a product row once, when the holder is built, and pairs them with a list
 * item that carries a product family and a view-type bit mask. The item's id is the hash of the
 * product id, so a product keeps the same id each time it is rebound. Its view type is chosen from
 * the mask.
 */
package com.garrinia.marketplace.catalog.products.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.garrinia.marketplace.R
import com.garrinia.marketplace.catalog.repository.ProductFamily
import com.garrinia.ui.widget.StepPagerStrip

class ProductViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * findViewById gives null when the layout lacks the id, so these nullable views need a check
     * before use. The non-null ones below fail at construction if their id is missing.
     */
    val viewPager: ViewPager? = itemView.findViewById(R.id.catalog_product_pictures_pager)
    val stepPager: StepPagerStrip? = itemView.findViewById(R.id.catalog_product_pictures_steppager)
    val productPicture: ImageView? = itemView.findViewById(R.id.catalog_product_picture)
    val grayLayer: View = itemView.findViewById(R.id.catalog_product_gray_layer)
    val designation: TextView? = itemView.findViewById(R.id.catalog_product_designation)
    val subtitle: TextView? = itemView.findViewById(R.id.catalog_product_subtitle)
    val price: TextView = itemView.findViewById(R.id.catalog_product_price)
    val retailPrice: TextView = itemView.findViewById(R.id.catalog_product_retailprice)
    val quickBuy: TextView? = itemView.findViewById(R.id.catalog_product_quickbuy)
    val discountRate: TextView? = itemView.findViewById(R.id.catalog_product_discount_rate)

    class ProductItem(val product: ProductFamily, var viewType: Int) : ProductCatalogListAdapter.ProductCatalogItem {

        override fun getItemId(): Long = product.id.hashCode().toLong()

        // Bit 0 maps to view type 1, bits 1-3 to view type 2, anything else to view type 4
        override fun getItemViewType(): Int {
            // For example, a mask of 6 has bit 0 clear and 6 and 0xe gives 6, so it yields 2. A
            // mask of 16 passes neither test and yields 4.
            return if (viewType and 1 != 0) {
                1
            } else if (viewType and 0xe != 0) {
                2
            } else {
                4
            }
        }

        companion object
    }
}
