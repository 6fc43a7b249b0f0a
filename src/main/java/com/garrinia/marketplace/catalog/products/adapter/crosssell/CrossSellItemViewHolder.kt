/*
 * Shows one cross-sell entry's name and picture and forwards clicks on the whole row to the
 * callback, along with the bound entry and its adapter position. bind must run before a click is
 * handled, because the entry is kept in a lateinit field.
 */
package com.garrinia.marketplace.catalog.products.adapter.crosssell

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garrinia.marketplace.R
import com.garrinia.marketplace.catalog.model.CatalogCrossSell
import com.garrinia.utils.media.ImageLoader2

class CrossSellItemViewHolder(
    itemView: View,
    private val onItemClicked: (CatalogCrossSell, Int) -> Unit
) : RecyclerView.ViewHolder(itemView) {

    init {
        itemView.setOnClickListener { handleClick(it) }
    }

    private lateinit var item: CatalogCrossSell

    /**
     * Both views are looked up on the first bind and reused for every later entry bound to this
     * holder.
     */
    private val pictureView: ImageView by lazy { itemView.findViewById<ImageView>(R.id.crosssell_catalog_picture) }
    private val nameView: TextView by lazy { itemView.findViewById<TextView>(R.id.crosssell_catalog_name) }

    private fun handleClick(view: View) {
        onItemClicked(item, adapterPosition)
    }

    fun bind(item: CatalogCrossSell) {
        this.item = item

        nameView.text = item.name
        ImageLoader2.load(
            pictureView,
            item.pictureUrl
        )
    }
}
