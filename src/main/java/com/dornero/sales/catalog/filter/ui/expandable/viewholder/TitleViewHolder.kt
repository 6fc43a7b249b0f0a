/*
 * Binds a plain text heading row in the expandable filter list, showing the title as given.
 */
package com.dornero.sales.catalog.filter.ui.expandable.viewholder

import androidx.recyclerview.widget.RecyclerView
import com.dornero.sales.catalog.filter.databinding.TitleBinding

class TitleViewHolder(
    private val binding: TitleBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bindTitle(title: String) {
        binding.title.text = title
    }
}
