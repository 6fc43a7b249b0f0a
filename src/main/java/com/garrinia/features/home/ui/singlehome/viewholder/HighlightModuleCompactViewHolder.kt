/*
 * Compact highlight module row whose root view is the module view; bind hands the model to its
 * setState unchanged.
 */
package com.garrinia.features.home.ui.singlehome.viewholder

import androidx.recyclerview.widget.RecyclerView
import com.garrinia.features.home.ui.databinding.HighlightModuleCompactBinding

class HighlightModuleCompactViewHolder(val binding: HighlightModuleCompactBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(state: HighlightModuleUiView.Model) {
        binding.root.setState(state)
    }
}
