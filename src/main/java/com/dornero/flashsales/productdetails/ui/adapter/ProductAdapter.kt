/*
 * Lists other products as clickable rows. Each bind loads the product's media image, formats its
 * pricing through DiscountFormatter and shows the retail price only when one exists. A tap
 * anywhere on the row hands the bound OtherProduct to onProductClick.
 */
package com.dornero.flashsales.productdetails.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dornero.flashsales.core.entity.DiscountFormatter
import com.dornero.flashsales.productdetails.databinding.ItemProductBinding
import com.dornero.flashsales.productdetails.presentation.OtherProduct
import com.garrinia.utils.media.loadImage
import com.garrinia.core.utils.kotlinx.android.view.hide
import com.garrinia.core.utils.kotlinx.android.view.show

class ProductAdapter(
    private val products: List<OtherProduct>,
    private val onProductClick: (OtherProduct) -> Unit
) : RecyclerView.Adapter<ProductAdapter.ProductViewHolder>() {

    override fun getItemCount() = products.size

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        holder.bindProduct(products[position], onProductClick)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        val binding = ItemProductBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ProductViewHolder(binding)
    }

    class ProductViewHolder(private val binding: ItemProductBinding) : RecyclerView.ViewHolder(
        binding.root
    ) {

        /**
         * The callback is nullable here, and a null callback makes taps do nothing. This adapter
         * always passes its own non-null one.
         */
        fun bindProduct(product: OtherProduct, onProductClick: ((OtherProduct) -> Unit)?) {
            itemView.setOnClickListener {
                onProductClick?.invoke(product)
            }
            binding.otherProductImage.loadImage(product.mediaUrl)
            binding.otherProductPrice.text = DiscountFormatter.format(product.pricing)
            // Rows are recycled, so the retail price view must be shown again whenever a value
            // exists. Without that, a row that once had no retail price would stay hidden. For
            // example, a null price hides the view, and the next product bound to that row with
            // "49,99" shows it again.
            product.retailPrice.also { retailPriceRaw ->
                if (retailPriceRaw == null) {
                    binding.otherProductRetailPrice.hide()
                } else {
                    binding.otherProductRetailPrice.show()
                    binding.otherProductRetailPrice.text = retailPriceRaw
                }
            }
        }
    }
}
