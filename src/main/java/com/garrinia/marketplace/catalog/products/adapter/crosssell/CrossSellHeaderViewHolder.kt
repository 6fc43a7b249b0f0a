/*
 * Holds the views of a cross-sell header row: a sales-count text view and a nested fixed-size
 * list, plus a way to show or hide the whole row.
 */
package com.garrinia.marketplace.catalog.products.adapter.crosssell

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garrinia.marketplace.R
import com.garrinia.marketplace.catalog.products.adapter.ProductCatalogListAdapter

class CrossSellHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val salesCountView: TextView = itemView.findViewById(R.id.catalog_crosssell_sales_nb)

    val productList: RecyclerView = itemView.findViewById<RecyclerView>(R.id.catalog_crosssell_list)
        .apply { setHasFixedSize(true) }

    fun setItemVisibility(visibility: Int) {
        itemView.setVisibility(visibility)
    }

    /**
     * Placeholder list entry whose view type and id return the same constant, so every instance
     * shares one id.
     */
    class CrossSellPlaceholderItem : ProductCatalogListAdapter.ProductCatalogItem {
        override fun getItemViewType(): Int = 16
        override fun getItemId(): Long = 16
    }

    companion object
}
