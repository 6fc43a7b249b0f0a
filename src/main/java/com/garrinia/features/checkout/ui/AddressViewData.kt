/*
 * Bundles the address inputs for selection screens: an optional chosen address, delivery options,
 * and pickup-point settings.
 */
package com.garrinia.features.checkout.ui

import com.dornero.orderpipe.abstraction.dto.Address
import com.garrinia.features.checkout.abstraction.dto.ShippingAddressInfoCheckout

data class AddressViewData(
        val addressSelected: Address?,
        val deliveryOptions: List<ShippingAddressInfoCheckout>,
        val allowPickUpPoints: Boolean,
        val pickUpPointCarrierIds: List<String>?
)
