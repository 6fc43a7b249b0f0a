/*
 * Lists a product module's LargeBannerItem entries in item_home_product rows. DiffUtil treats two
 * entries as the same product when their productId matches and redraws a row only when the entries
 * are not equal. Each bind fills the row's views from one item and rebinds its tap to that item.
 */
package com.garrinia.features.home.ui.singlehome.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.garrinia.features.home.presentation.model.LargeBannerItem
import com.garrinia.features.home.ui.R
import com.garrinia.utils.PriceFormatter
import com.garrinia.utils.media.loadImage

/**
 * The products of a product module, each with its picture, brand, name and price; a tap gives the
 * product to [clickListener].
 */
class ProductAdapter(
    private val clickListener: (LargeBannerItem?) -> Unit
) : ListAdapter<LargeBannerItem, ProductAdapter.ProductViewHolder>(object : DiffUtil.ItemCallback<LargeBannerItem>() {
    override fun areItemsTheSame(oldItem: LargeBannerItem, newItem: LargeBannerItem) = oldItem.productId == newItem.productId

    override fun areContentsTheSame(oldItem: LargeBannerItem, newItem: LargeBannerItem) = oldItem == newItem
}) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ProductViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_home_product, parent, false))

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) = holder.bind(getItem(position))

    inner class ProductViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val image: ImageView = itemView.findViewById(R.id.item_home_product_image)
        private val brand: TextView = itemView.findViewById(R.id.item_home_product_brand)
        private val name: TextView = itemView.findViewById(R.id.item_home_product_name)
        private val price: TextView = itemView.findViewById(R.id.item_home_product_price)

        fun bind(product: LargeBannerItem) {
            // The placeholder goes in first so a reused row shows it, not the previous product's
            // picture, until the new image is set.
            image.setImageResource(R.drawable.placeholder_banner)
            image.loadImage(product.image)
            brand.text = product.brand
            name.text = product.name
            price.text = PriceFormatter.getNumberFormat(true).format(product.price)
            // Set on every bind because holders are reused; the lambda captures this product, so a
            // tap reports the item the row now shows.
            itemView.setOnClickListener { clickListener(product) }
        }
    }
}
