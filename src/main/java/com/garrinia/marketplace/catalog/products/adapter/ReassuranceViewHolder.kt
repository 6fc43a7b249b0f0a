/*
 * Wraps a row whose root view is itself the reassurance view, and the cast fails if it is not. The
 * nested item has a fixed id and view type of 32.
 */
package com.garrinia.marketplace.catalog.products.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.garrinia.marketplace.catalog.CatalogReassuranceView

class ReassuranceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val reassuranceView: CatalogReassuranceView = itemView as CatalogReassuranceView

    class ReassuranceItem : ProductCatalogListAdapter.ProductCatalogItem {
        override fun getItemId(): Long = 32L
        override fun getItemViewType(): Int = 32
    }
}
