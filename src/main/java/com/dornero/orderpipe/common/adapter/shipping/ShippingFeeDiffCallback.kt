/*
 * Tells ListAdapter how to diff ShippingFeeInfo lists. Both checks come down to equals, so a fee
 * with any changed field counts as a different item, not an updated one.
 */
package com.dornero.orderpipe.common.adapter.shipping

import androidx.recyclerview.widget.DiffUtil
import com.dornero.orderpipe.abstraction.dto.ShippingFeeInfo

class ShippingFeeDiffCallback : DiffUtil.ItemCallback<ShippingFeeInfo>() {

    override fun areItemsTheSame(oldItem: ShippingFeeInfo, newItem: ShippingFeeInfo) = isSameFee(oldItem, newItem)

    fun isSameFee(oldItem: ShippingFeeInfo, newItem: ShippingFeeInfo) = oldItem == newItem

    override fun areContentsTheSame(oldItem: ShippingFeeInfo, newItem: ShippingFeeInfo): Boolean {
        return areSameClassAndEqual(oldItem, newItem, ShippingFeeInfo::class.java)
    }

    /**
     * Returns false unless both values are instances of clazz. With ShippingFeeInfo::class.java
     * and non-null arguments, both checks pass, which leaves plain equality.
     */
    fun <T> areSameClassAndEqual(
        oldItem: ShippingFeeInfo,
        newItem: ShippingFeeInfo,
        clazz: Class<T>
    ): Boolean = clazz.isInstance(oldItem) && clazz.isInstance(newItem) && (clazz.cast(oldItem) == clazz.cast(newItem))
}
