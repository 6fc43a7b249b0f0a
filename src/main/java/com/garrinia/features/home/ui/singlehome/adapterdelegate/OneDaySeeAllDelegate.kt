/*
 * Shows a "see all" row for HomeModule items. The holder comes from one_day_see_all_item_view
 * through the injected inflater, and the argument-free listener is handed over on each bind.
 * isHandledBy accepts every HomeModule, the same check OneDayCarouselDelegate makes, so which of
 * the two renders a module is decided outside these classes.
 */
package com.garrinia.features.home.ui.singlehome.adapterdelegate

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garrinia.features.home.presentation.model.HomeModule
import com.garrinia.features.home.presentation.singlehome.DisplayableItem
import com.garrinia.features.home.ui.R
import com.garrinia.features.home.ui.singlehome.list.GridItemHelper
import com.garrinia.features.home.ui.singlehome.viewholder.OneDaySeeAllViewHolder

/**
 * Delegate used to handle viewHolder display and interaction use cases for [HomeModule]s
 */
internal class OneDaySeeAllDelegate(
    private val inflater: LayoutInflater,
    private val listener: () -> Unit
) : AdapterDelegate<DisplayableItem> {

    override val viewType: Int
        get() = R.layout.one_day_see_all_item_view

    /**
     * Compares by equals.
     */
    override fun areItemsSame(newItem: DisplayableItem, oldItem: DisplayableItem): Boolean {
        return newItem == oldItem
    }

    override fun isHandledBy(item: DisplayableItem): Boolean {
        return item is HomeModule
    }

    override fun createViewHolder(parent: ViewGroup): OneDaySeeAllViewHolder {
        // attachToRoot is false, so RecyclerView itself adds the view to the parent.
        return OneDaySeeAllViewHolder(inflater.inflate(R.layout.one_day_see_all_item_view, parent, false))
    }

    override fun bindViewHolder(module: DisplayableItem, position: Int, holder: RecyclerView.ViewHolder) {
        (holder as OneDaySeeAllViewHolder).bind(module as HomeModule, listener)
        // Passes false, as the other One Day delegates do.
        GridItemHelper.applyGridSpan(holder.itemView, false)
    }
}
