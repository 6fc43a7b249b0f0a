/*
 * Binds one filter group header row in the expandable filter list: its title, a comma-separated
 * summary of the checked options, and an arrow and background that show whether the group is open.
 * Row clicks pass the adapter position to whatever listener is set in groupClickListener.
 * updateExpandedState can also be called alone to restyle a row without rebinding its text.
 */
package com.dornero.sales.catalog.filter.ui.expandable.viewholder

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.dornero.sales.catalog.filter.R
import com.dornero.sales.catalog.filter.databinding.FilterGroupBinding
import com.dornero.sales.catalog.filter.ui.expandable.entity.ExpandableFilter
import com.dornero.sales.catalog.filter.ui.expandable.entity.ExpandableItem.PropItem
import com.dornero.sales.catalog.filter.ui.expandable.listener.OnGroupClickListener

class FilterGroupViewHolder(private val binding: FilterGroupBinding) : RecyclerView.ViewHolder(binding.root) {

    var groupClickListener: OnGroupClickListener? = null

    fun bind(filter: ExpandableFilter, isExpanded: Boolean) {
        val selectedNames = getSelectedNames(filter)

        binding.title.text = filter.title
        binding.selected.text = selectedNames
        itemView.setOnClickListener {
            groupClickListener?.onGroupClick(adapterPosition)
        }
        updateExpandedState(isExpanded)
    }

    /**
     * Only checked PropItem entries count: "Red" and "Blue" checked give "Red, Blue", and none
     * checked gives an empty string.
     */
    private fun getSelectedNames(filter: ExpandableFilter): String =
        filter.items.filterIsInstance<PropItem>()
            .filter(PropItem::isChecked).joinToString { it.title }

    fun updateExpandedState(isExpanded: Boolean) {
        if (isExpanded) {
            binding.arrow.rotation = 90f
            binding.root.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.gray_lighter))
        } else {
            binding.arrow.rotation = 0f
            binding.root.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.white))
        }
    }
}
