package com.garrinia.marketplace.purchase.deliverymode.model

/**
 * A delivery choice of a shipping group, as the cart detail gives it: its id, name, delay and price
 * (VAT included); [isSelected] and [isPickupPoint] are set on the device.
 */
class DeliveryModeItem(
    val id: Int = 0,
    val name: String? = null,
    val deliveryDelay: String? = null,
    val amountWithVat: Float = 0f,
    val pickupPointType: Int = 0
) {
    var isSelected: Boolean = false
    var isPickupPoint: Boolean = false
}
