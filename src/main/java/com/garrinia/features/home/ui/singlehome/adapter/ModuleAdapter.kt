/*
 * Draws a home's items through delegates: submitList keeps only items some delegate handles, each
 * position's view type is the viewType of the first delegate that handles its item, and that type
 * picks the delegate again to create, recycle or attach holders. Items are the same when their
 * itemId matches; their contents are compared by the new item's delegate.
 */
package com.garrinia.features.home.ui.singlehome.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.garrinia.features.home.presentation.singlehome.DisplayableItem
import com.garrinia.features.home.ui.singlehome.adapterdelegate.AdapterDelegate

/**
 * The list of a single home: each item is drawn by the first delegate that handles it; an item no
 * delegate handles is not shown.
 */
class ModuleAdapter(
    private val delegates: List<AdapterDelegate<DisplayableItem>>
) : ListAdapter<DisplayableItem, RecyclerView.ViewHolder>(object : DiffUtil.ItemCallback<DisplayableItem>() {
    override fun areItemsTheSame(oldItem: DisplayableItem, newItem: DisplayableItem) = oldItem.itemId == newItem.itemId

    override fun areContentsTheSame(oldItem: DisplayableItem, newItem: DisplayableItem) =
        delegates.first { it.isHandledBy(newItem) }.areItemsSame(newItem, oldItem)
}) {

    override fun submitList(list: List<DisplayableItem>?) {
        // Filtering first means every later delegates.first lookup finds a match instead of
        // throwing NoSuchElementException; a null list is passed on as null.
        super.submitList(list?.filter { item -> delegates.any { it.isHandledBy(item) } })
    }

    override fun getItemViewType(position: Int): Int = delegateFor(getItem(position)).viewType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        delegates.first { it.viewType == viewType }.createViewHolder(parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        delegateFor(item).bindViewHolder(item, position, holder)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        // firstOrNull means a holder whose type no delegate has is ignored here rather than
        // throwing.
        delegates.firstOrNull { it.viewType == holder.itemViewType }?.onViewRecycled(holder)
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        delegates.firstOrNull { it.viewType == holder.itemViewType }?.onViewAttached(holder)
    }

    private fun delegateFor(item: DisplayableItem) = delegates.first { it.isHandledBy(item) }
}
