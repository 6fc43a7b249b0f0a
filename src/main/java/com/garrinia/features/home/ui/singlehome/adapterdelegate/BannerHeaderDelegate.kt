/*
 * Turns each ColorKeyedItem into a module header row. isHandledBy selects the items,
 * createViewHolder inflates the banner module header layout into a ModuleHeaderViewHolder, and
 * bindViewHolder passes the item to that holder before applying the grid span. The casts in
 * bindViewHolder assume the adapter pairs this delegate only with items it accepted and holders it
 * created.
 */
package com.garrinia.features.home.ui.singlehome.adapterdelegate

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garrinia.features.home.presentation.model.ColorKeyedItem
import com.garrinia.features.home.presentation.singlehome.DisplayableItem
import com.garrinia.features.home.ui.R
import com.garrinia.features.home.ui.singlehome.HomeModuleType
import com.garrinia.features.home.ui.singlehome.list.GridItemHelper
import com.garrinia.features.home.ui.singlehome.viewholder.ModuleHeaderViewHolder

/**
 * Delegate used to handle viewHolder display use cases for [ColorKeyedItem]s
 */
internal class BannerHeaderDelegate : AdapterDelegate<DisplayableItem> {

    /**
     * The view type is the layout id stored on HomeModuleType.BANNER_HEADER, which is a separate
     * value from the layout that createViewHolder inflates directly.
     */
    override val viewType: Int
        get() = HomeModuleType.BANNER_HEADER.layoutResId

    /**
     * Relies on equals, so a changed item counts as different only if its equals reports a
     * difference.
     */
    override fun areItemsSame(newItem: DisplayableItem, oldItem: DisplayableItem): Boolean {
        return newItem == oldItem
    }

    override fun isHandledBy(item: DisplayableItem): Boolean {
        return item is ColorKeyedItem
    }

    override fun createViewHolder(parent: ViewGroup): ModuleHeaderViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_home_banner_module_header, parent, false)
        return ModuleHeaderViewHolder(view)
    }

    override fun bindViewHolder(item: DisplayableItem, position: Int, holder: RecyclerView.ViewHolder) {
        (holder as ModuleHeaderViewHolder).bind(item as ColorKeyedItem)
        // Passes true, where the One Day delegates pass false.
        GridItemHelper.applyGridSpan(holder.itemView, true)
    }
}
