/*
 * Shows OneDayBanner rows. The injected inflater builds a OneDayBannerViewHolder from
 * one_day_item_view, and bindViewHolder gives the holder the banner together with the click
 * listener, then calls applyGridSpan with false.
 */
package com.garrinia.features.home.ui.singlehome.adapterdelegate

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garrinia.features.home.presentation.model.OneDayBanner
import com.garrinia.features.home.presentation.singlehome.DisplayableItem
import com.garrinia.features.home.ui.R
import com.garrinia.features.home.ui.singlehome.list.GridItemHelper
import com.garrinia.features.home.ui.singlehome.viewholder.OneDayBannerViewHolder

/**
 * Delegate used to handle viewHolder display and interaction use cases for [OneDayBanner]s
 */
internal class OneDayItemDelegate(
    private val inflater: LayoutInflater,
    private val listener: (oneDayBanner: OneDayBanner) -> Unit
) : AdapterDelegate<DisplayableItem> {

    /**
     * The view type is the same layout id that createViewHolder inflates.
     */
    override val viewType: Int
        get() = R.layout.one_day_item_view

    /**
     * Compares by equals, so equal banners count as the same item.
     */
    override fun areItemsSame(newItem: DisplayableItem, oldItem: DisplayableItem): Boolean {
        return newItem == oldItem
    }

    override fun isHandledBy(item: DisplayableItem): Boolean {
        return item is OneDayBanner
    }

    override fun createViewHolder(parent: ViewGroup): OneDayBannerViewHolder {
        // Uses the inflater from the constructor instead of the parent's context. attachToRoot is
        // false, so RecyclerView itself adds the view to the parent.
        return OneDayBannerViewHolder(inflater.inflate(R.layout.one_day_item_view, parent, false))
    }

    override fun bindViewHolder(banner: DisplayableItem, position: Int, holder: RecyclerView.ViewHolder) {
        (holder as OneDayBannerViewHolder).bind(banner as OneDayBanner, listener)
        // Passes false, where the header, footer and premium delegates pass true.
        GridItemHelper.applyGridSpan(holder.itemView, false)
    }
}
