/*
 * Binds the "show more" row of a section by formatting the remaining item count into a localized
 * string, and reports clicks with the section and the row's adapter position. The click callback
 * is passed on each bind rather than stored on the holder.
 */
package com.dornero.sales.catalog.filter.ui.expandable.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dornero.sales.catalog.filter.R
import com.dornero.sales.catalog.filter.databinding.ShowMoreBinding
import com.dornero.sales.catalog.filter.ui.expandable.entity.ExpandableItem.Section
import com.garrinia.utils.ResourceProvider

class ShowMoreViewHolder(
    private val binding: ShowMoreBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(showMore: Section, onShowMoreClick: (Section, Int) -> Unit) {
        val remainingItemsText = String.format(
            ResourceProvider.getString(R.string.mobile_sales_catalog_button_filter_show_more, itemView.context),
            showMore.remainingCount
        )
        binding.showMore.text = remainingItemsText
        itemView.setOnClickListener {
            handleClick(onShowMoreClick, showMore, it)
        }
    }

    private fun handleClick(onShowMoreClick: (Section, Int) -> Unit, showMore: Section, view: View) {
        // The position is read when the row is clicked, not when it is bound.
        onShowMoreClick(showMore, adapterPosition)
    }
}
