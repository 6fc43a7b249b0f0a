/*
 * Holds a placeholder row view that binds no data and has no click handling.
 */
package com.dornero.sales.catalog.filter.ui.expandable.viewholder

import androidx.recyclerview.widget.RecyclerView
import com.dornero.sales.catalog.filter.databinding.PlaceholderBinding

class PlaceholderViewHolder(
    binding: PlaceholderBinding
) : RecyclerView.ViewHolder(binding.root)
