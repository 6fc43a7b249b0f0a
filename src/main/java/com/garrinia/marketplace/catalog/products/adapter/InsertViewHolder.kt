/*
 * Holds the view binding for a marketing insert row; its nested list item takes its id from the
 * hash code of the promotional info and always reports view type 128.
 */
package com.garrinia.marketplace.catalog.products.adapter

import androidx.recyclerview.widget.RecyclerView
import com.garrinia.databinding.MarketingInsertBinding
import com.garrinia.marketplace.catalog.repository.PromotionalItemInfo

class InsertViewHolder(val binding: MarketingInsertBinding) : RecyclerView.ViewHolder(binding.root) {
    class InsertItem(private val promotionalItemInfo: PromotionalItemInfo) : ProductCatalogListAdapter.ProductCatalogItem {
        override fun getItemId(): Long = promotionalItemInfo.hashCode().toLong()
        override fun getItemViewType(): Int = 128
    }
}
