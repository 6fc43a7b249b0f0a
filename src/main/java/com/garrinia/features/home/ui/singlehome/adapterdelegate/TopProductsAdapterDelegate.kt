/*
 * Binds the top-products module. The ProductFamily2 list of a TopProductsItem is converted with
 * toProductFamily and handed, with the special-operations listener, to a TopProductsViewHolder
 * inflated from the top-products layout.
 */
package com.garrinia.features.home.ui.singlehome.adapterdelegate

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.garrinia.features.home.domain.model.ProductFamily2
import com.garrinia.features.home.presentation.model.TopProductsItem
import com.garrinia.features.home.presentation.singlehome.DisplayableItem
import com.garrinia.features.home.ui.R
import com.garrinia.features.home.ui.singlehome.HomeModuleType
import com.garrinia.features.home.ui.singlehome.list.setFullSpan
import com.garrinia.features.home.ui.singlehome.listener.SpecialOperationsListener
import com.garrinia.features.home.ui.singlehome.toProductFamily
import com.garrinia.features.home.ui.singlehome.viewholder.TopProductsViewHolder

class TopProductsAdapterDelegate(private val listener: SpecialOperationsListener) : AdapterDelegate<DisplayableItem> {

    override val viewType = HomeModuleType.TOP_PRODUCTS.layoutResId

    /**
     * Only itemId is compared, so two items with the same id count as the same even if their
     * product lists differ.
     */
    override fun areItemsSame(newItem: DisplayableItem, oldItem: DisplayableItem) = newItem.itemId == oldItem.itemId

    override fun isHandledBy(item: DisplayableItem) = item is TopProductsItem

    override fun bindViewHolder(item: DisplayableItem, position: Int, holder: RecyclerView.ViewHolder) {
        // The cast throws ClassCastException for items that isHandledBy would reject. The products
        // are then mapped on every bind into a new list, so an empty list reaches the holder as an
        // empty list.
        val products = (item as TopProductsItem).products
        (holder as TopProductsViewHolder).bind(products.map(ProductFamily2::toProductFamily), listener)
        // Full span is requested here, as for the carousel and unlike for banners.
        holder.itemView.setFullSpan(true)
    }

    override fun createViewHolder(parent: ViewGroup): TopProductsViewHolder {
        return TopProductsViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_specialevent_top, parent, false)
        )
    }
}
