package com.garrinia.marketplace.catalog.products.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garrinia.marketplace.R

/** The catalogue's last row: how many products were seen out of how many, and the button loading more. */
class PaginationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    var hasMore: Boolean = false
    val seenCountView: TextView = itemView.findViewById(R.id.catalog_pagination_seen_count)
    val showMoreButton: TextView = itemView.findViewById(R.id.catalog_pagination_show_more)
    val loadingView: View = itemView.findViewById(R.id.catalog_pagination_loading)

    class PaginationItem : ProductCatalogListAdapter.ProductCatalogItem {
        override fun getItemId(): Long = 64L
        override fun getItemViewType(): Int = 64
    }
}
