/*
 * Matches list items by equal delivery type and equal address. areContentsTheSame always returns
 * false, so every matched item is rebound whenever a new list is submitted, which refreshes prices
 * and availability even when the address is unchanged.
 */
package com.garrinia.features.checkout.ui.view.address

import androidx.recyclerview.widget.DiffUtil
import com.garrinia.features.checkout.abstraction.dto.ShippingAddressInfoCheckout

internal class ShippingAddressDiffCallback : DiffUtil.ItemCallback<ShippingAddressInfoCheckout>() {

    override fun areItemsTheSame(oldItem: ShippingAddressInfoCheckout, newItem: ShippingAddressInfoCheckout): Boolean =
        oldItem.deliveryType == newItem.deliveryType &&
            oldItem.address == newItem.address

    override fun areContentsTheSame(
        oldItem: ShippingAddressInfoCheckout,
        newItem: ShippingAddressInfoCheckout,
    ): Boolean = false
}
