/*
 * Highlight module row that applies the model and then the default module side padding on every
 * bind.
 */
package com.garrinia.features.home.ui.singlehome.viewholder

import androidx.recyclerview.widget.RecyclerView
import com.garrinia.core.utils.kotlinx.android.view.setHorizontalPadding
import com.garrinia.features.home.ui.R
import com.garrinia.features.home.ui.databinding.HighlightModuleBinding

class HighlightModuleViewHolder(val binding: HighlightModuleBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(state: HighlightModuleUiView.Model) {
        binding.root.setState(state)
        // Set after setState, so this padding wins over any horizontal padding the state applies.
        val horizontalPadding = itemView.context.resources.getDimensionPixelSize(R.dimen.module_item_default_padding)
        binding.root.setHorizontalPadding(horizontalPadding)
    }
}
