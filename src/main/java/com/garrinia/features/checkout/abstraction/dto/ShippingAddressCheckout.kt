package com.garrinia.features.checkout.abstraction.dto

import com.dornero.orderpipe.abstraction.dto.Address

/** The address of a checkout delivery option (ShippingAddressInfoCheckout.getAddress); a pick-up point's names its carrier. */
interface ShippingAddressCheckout : Address {
    val carrierId: String?
}
