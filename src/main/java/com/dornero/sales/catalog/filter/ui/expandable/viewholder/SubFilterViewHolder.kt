/*
 * Binds one selectable option row: its name, its enabled look and its checkbox. Every user change
 * is reported through the callback given to bind, with the new checked flag and the row's adapter
 * position. A tap on the checkbox and a tap on the row each lead to one callback. Disabled rows
 * get no row click handler and a disabled checkbox.
 */
package com.dornero.sales.catalog.filter.ui.expandable.viewholder

import android.view.View
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.dornero.sales.catalog.filter.R
import com.dornero.sales.catalog.filter.databinding.SubFilterBinding
import com.dornero.sales.catalog.filter.ui.expandable.entity.ExpandableItem.PropItem

class SubFilterViewHolder(private val binding: SubFilterBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(subFilter: PropItem, selected: Boolean, onCheckedChange: ((checked: Boolean, position: Int) -> Unit)?) {

        // Disabled options are shown in a lighter grey and the row click is cleared, so a recycled
        // holder keeps no handler from an earlier enabled row.
        if (subFilter.isEnabled) {
            binding.name.setTextColor(ContextCompat.getColor(itemView.context, R.color.gray_dark))
            itemView.setOnClickListener { handleRowClick(onCheckedChange, it) }
        } else {
            binding.name.setTextColor(ContextCompat.getColor(itemView.context, R.color.gray_medium))
            itemView.setOnClickListener(null)
        }

        binding.name.text = subFilter.title

        binding.checkbox.also {
            // The checked state comes from the selected argument, not from subFilter; the listener of the holder's
            // previous row is dropped first, so setting the state does not report a change while the list binds.
            it.setOnCheckedChangeListener(null)
            it.isChecked = selected
            it.isEnabled = subFilter.isEnabled
            it.setOnCheckedChangeListener { buttonView, isChecked ->
                handleCheckedChange(onCheckedChange, buttonView, isChecked)
            }
        }
    }

    private fun handleCheckedChange(
        onCheckedChange: ((checked: Boolean, position: Int) -> Unit)?,
        buttonView: CompoundButton?,
        isChecked: Boolean
    ) {
        onCheckedChange?.invoke(isChecked, adapterPosition)
    }

    private fun handleRowClick(
        onCheckedChange: ((checked: Boolean, position: Int) -> Unit)?,
        v: View
    ) {
        // The listener is removed around the toggle so the change is reported once, by the
        // explicit invoke below, and not also by the listener.
        binding.checkbox.setOnCheckedChangeListener(null)
        binding.checkbox.isChecked = !binding.checkbox.isChecked
        binding.checkbox.setOnCheckedChangeListener { buttonView, isChecked ->
            handleCheckedChange(onCheckedChange, buttonView, isChecked)
        }
        onCheckedChange?.invoke(binding.checkbox.isChecked, adapterPosition)
    }
}
