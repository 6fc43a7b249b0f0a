/*
 * Binds the categories carousel module of the home list. A CategoriesModuleItem gets a
 * CategoriesModuleViewHolder inflated from the carousel layout, which is bound with the item and
 * the click listener passed at construction.
 */
package com.garrinia.features.home.ui.singlehome.adapterdelegate

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.garrinia.features.home.presentation.model.CategoriesModuleItem
import com.garrinia.features.home.presentation.singlehome.DisplayableItem
import com.garrinia.features.home.ui.R
import com.garrinia.features.home.ui.singlehome.HomeModuleType
import com.garrinia.features.home.ui.singlehome.list.setFullSpan
import com.garrinia.features.home.ui.singlehome.listener.CategoryClickListener
import com.garrinia.features.home.ui.singlehome.viewholder.CategoriesModuleViewHolder

class CategoryAdapterDelegate(private val listener: CategoryClickListener) : AdapterDelegate<DisplayableItem> {

    override val viewType = HomeModuleType.CAROUSEL_CATEGORIES.layoutResId

    /**
     * With full equality, a carousel counts as the same only when every field matches.
     */
    override fun areItemsSame(newItem: DisplayableItem, oldItem: DisplayableItem) = oldItem == newItem

    override fun isHandledBy(item: DisplayableItem) = item is CategoriesModuleItem

    /**
     * Both casts rely on isHandledBy and createViewHolder, and any other item or holder type here
     * throws ClassCastException.
     */
    override fun bindViewHolder(item: DisplayableItem, position: Int, holder: RecyclerView.ViewHolder) {
        (holder as CategoriesModuleViewHolder).bind(item as CategoriesModuleItem, listener)
        // Full span is requested for the carousel, unlike for banners.
        holder.itemView.setFullSpan(true)
    }

    override fun createViewHolder(parent: ViewGroup): CategoriesModuleViewHolder {
        return CategoriesModuleViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_categories_carousel, parent, false)
        )
    }
}
