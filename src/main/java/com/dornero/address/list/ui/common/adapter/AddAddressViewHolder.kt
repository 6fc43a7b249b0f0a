/*
 * Holds the trailing "add address" row and routes taps on its button to a callback that the
 * adapter supplies.
 */
package com.dornero.address.list.ui.common.adapter

import androidx.recyclerview.widget.RecyclerView
import com.dornero.address.list.databinding.AddAddressItemBinding

internal class AddAddressViewHolder(private val binding: AddAddressItemBinding) :
    RecyclerView.ViewHolder(binding.root),
    AddAddressViewHolderContract {

    /**
     * Each call replaces the button's previous listener, so only the latest callback fires.
     */
    override fun bindOnClick(onCLick: () -> Unit) {
        binding.addAddressButton.setOnClickListener { onCLick() }
    }
}
