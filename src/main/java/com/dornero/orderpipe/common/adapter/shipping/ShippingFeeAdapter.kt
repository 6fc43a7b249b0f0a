/*
 * Shows a list of shipping fees in a RecyclerView. ShippingFeeDiffCallback decides which rows
 * changed when a new list is submitted, and ShippingFeeViewHolder.bind fills each inflated row
 * from its ShippingFeeInfo.
 */
package com.dornero.orderpipe.common.adapter.shipping

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.dornero.orderpipe.abstraction.dto.ShippingFeeInfo
import com.dornero.orderpipe.common.databinding.ShippingFeeItemBinding

class ShippingFeeAdapter : ListAdapter<ShippingFeeInfo, ShippingFeeViewHolder>(ShippingFeeDiffCallback()) {

    override fun onBindViewHolder(holder: ShippingFeeViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShippingFeeViewHolder {
        // attachToParent is false because the RecyclerView adds the row itself; parent is passed
        // so the row's layout params resolve.
        val binding = ShippingFeeItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return ShippingFeeViewHolder(binding)
    }
}
