/*
 * Binds a fixed list of cross-sell entries to rows inflated from one layout. Each entry's id
 * serves as its stable id, and the click callback is handed to every view holder so it can report
 * the clicked entry and its position.
 */
package com.garrinia.marketplace.catalog.products.adapter.crosssell

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garrinia.marketplace.R
import com.garrinia.marketplace.catalog.model.CatalogCrossSell

class CrossSellAdapter(
    private val items: List<CatalogCrossSell>,
    private val onItemClick: (CatalogCrossSell, position: Int) -> Unit
) : RecyclerView.Adapter<CrossSellItemViewHolder>() {

    init {
        // Stable ids let RecyclerView match rows through getItemId, so each entry's id should be
        // unique within the list.
        setHasStableIds(true)
    }

    override fun getItemCount(): Int = items.count()

    override fun getItemId(position: Int): Long = items[position].id

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CrossSellItemViewHolder {
        val view = LayoutInflater
                .from(parent.context)
                .inflate(R.layout.item_mkt_catalog_crosssell_ope, parent, false)
        return CrossSellItemViewHolder(view, onItemClick)
    }

    override fun onBindViewHolder(holder: CrossSellItemViewHolder, position: Int) {
        holder.bind(items[position])
    }
}
