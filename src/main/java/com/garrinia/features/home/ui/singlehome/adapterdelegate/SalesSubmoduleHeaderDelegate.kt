/*
 * Shows the header of a sales submodule as a single text view bound to the header's title. The
 * delegate accepts only SalesSubmoduleHeader items and inflates the header layout. On each bind it
 * writes the title and passes true to setFullSpan on the item view.
 */
package com.garrinia.features.home.ui.singlehome.adapterdelegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garrinia.core.utils.kotlinx.android.view.setWidth
import com.garrinia.features.home.presentation.model.SalesSubmoduleHeader
import com.garrinia.features.home.presentation.singlehome.DisplayableItem
import com.garrinia.features.home.ui.R
import com.garrinia.features.home.ui.singlehome.HomeModuleType
import com.garrinia.features.home.ui.singlehome.list.setFullSpan
import com.garrinia.features.home.ui.singlehome.misc.getWidth

class SalesSubmoduleHeaderDelegate : AdapterDelegate<DisplayableItem> {

    override val viewType: Int
        get() = HomeModuleType.SALES_SUBMODULE_HEADER.layoutResId

    /**
     * Compares the whole header by equality, so a changed title makes it a different item.
     */
    override fun areItemsSame(newItem: DisplayableItem, oldItem: DisplayableItem): Boolean =
        newItem == oldItem

    override fun isHandledBy(item: DisplayableItem): Boolean =
        item is SalesSubmoduleHeader

    override fun bindViewHolder(module: DisplayableItem, position: Int, holder: RecyclerView.ViewHolder) {
        val headerItem = module as SalesSubmoduleHeader
        (holder as SalesSubmoduleHeaderViewHolder).bindTitle(headerItem.title)
        holder.itemView.setFullSpan(true)
    }

    override fun createViewHolder(parent: ViewGroup): SalesSubmoduleHeaderViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val itemView = inflater.inflate(R.layout.item_sales_submodule_header, parent, false)
        return SalesSubmoduleHeaderViewHolder(itemView)
    }

    inner class SalesSubmoduleHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val headerTextView: TextView = itemView.findViewById(R.id.item_sales_submodule_header_text)

        init {
            // The width comes from the context's getWidth() once, when the holder is created. A
            // later bind does not recompute it, so a holder keeps its first width.
            itemView.setWidth(itemView.context.getWidth())
        }

        fun bindTitle(title: String) {
            headerTextView.text = title
        }
    }
}
