/*
 * Shows a one-day module as a carousel: setModule replaces the items with the module's own items
 * followed by the module itself (the see-all item), then redraws everything. Both delegates read
 * clickListener only when a tap happens, so setClickListener may be called before or after
 * setModule, and a null listener makes taps do nothing.
 */
package com.garrinia.features.home.ui.singlehome.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garrinia.features.home.presentation.model.HomeModule
import com.garrinia.features.home.presentation.model.OneDayBanner
import com.garrinia.features.home.presentation.singlehome.DisplayableItem
import com.garrinia.features.home.ui.singlehome.adapterdelegate.OneDayItemDelegate
import com.garrinia.features.home.ui.singlehome.adapterdelegate.OneDaySeeAllDelegate

/**
 * The carousel of a one-day module: each sale's banner, then the "see all" item; taps go to the
 * click listener set, none while it is null.
 */
class OneDayCarouselAdapter(context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface OneDayClickListener {
        fun onOneDayClick(banner: OneDayBanner)

        fun onSeeAllClick()
    }

    private var clickListener: OneDayClickListener? = null
    private var items: List<DisplayableItem> = emptyList()

    private val inflater = LayoutInflater.from(context)
    private val delegates = listOf(
        OneDayItemDelegate(inflater) { clickListener?.onOneDayClick(it) },
        OneDaySeeAllDelegate(inflater) { clickListener?.onSeeAllClick() }
    )

    fun setModule(module: HomeModule) {
        // The module is appended last so the carousel ends on its see-all item; for example, three
        // banners give four positions.
        items = module.items + module
        notifyDataSetChanged()
    }

    fun setClickListener(listener: OneDayClickListener?) {
        clickListener = listener
    }

    override fun getItemCount() = items.size

    /**
     * The first delegate that handles the item sets the type; onBindViewHolder then picks the
     * delegate back by that type.
     */
    override fun getItemViewType(position: Int) = delegates.first { it.isHandledBy(items[position]) }.viewType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = delegates.first { it.viewType == viewType }.createViewHolder(parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        delegates.first { it.viewType == holder.itemViewType }.bindViewHolder(items[position], position, holder)
    }
}
