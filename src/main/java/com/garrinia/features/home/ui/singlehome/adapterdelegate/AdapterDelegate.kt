package com.garrinia.features.home.ui.singlehome.adapterdelegate

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * One kind of item of a single home's list: its view type (a layout id), which items it shows,
 * and how their view holders are made and bound.
 */
interface AdapterDelegate<T> {

    val viewType: Int

    fun areItemsSame(newItem: T, oldItem: T): Boolean = newItem == oldItem

    fun isHandledBy(item: T): Boolean

    fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder

    fun bindViewHolder(item: T, position: Int, holder: RecyclerView.ViewHolder)

    fun onViewRecycled(holder: RecyclerView.ViewHolder) {}

    fun onViewAttached(holder: RecyclerView.ViewHolder) {}
}
