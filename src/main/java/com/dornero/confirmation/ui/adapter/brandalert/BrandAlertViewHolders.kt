// Written from BrandSubscriptionAdapter, their only caller: its diff callback and its two rows.
package com.dornero.confirmation.ui.adapter.brandalert

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornero.confirmation.databinding.GenericBrandBinding
import com.dornero.confirmation.databinding.SpecificBrandBinding
import model.BrandAlert

/** One brand is one row; a row changes when the brand is followed or no longer followed. */
internal class BrandAlertDiffCallback : DiffUtil.ItemCallback<BrandAlert>() {
    override fun areItemsTheSame(oldItem: BrandAlert, newItem: BrandAlert) = oldItem.id == newItem.id
    override fun areContentsTheSame(oldItem: BrandAlert, newItem: BrandAlert) = oldItem == newItem
}

/** The row of a brand not followed. */
internal class GenericBrandViewHolder(val binding: GenericBrandBinding) : RecyclerView.ViewHolder(binding.root)

/** The row of a brand followed. */
internal class SpecificBrandViewHolder(val binding: SpecificBrandBinding) : RecyclerView.ViewHolder(binding.root)
