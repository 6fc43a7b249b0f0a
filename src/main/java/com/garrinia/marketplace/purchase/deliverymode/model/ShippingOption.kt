package com.garrinia.marketplace.purchase.deliverymode.model

/** A delivery choice confirmed for a shipping group, with the address it delivers to. */
class ShippingOption {
    var id: Int = 0
    var address: ShippingOptionAddress? = null
}
