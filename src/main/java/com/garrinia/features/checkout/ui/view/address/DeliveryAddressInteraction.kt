package com.garrinia.features.checkout.ui.view.address

/** What the checkout's delivery rows report to the page (CheckoutFragment). */
interface DeliveryAddressInteraction {
    fun onChangeDeliveryAddress(isPickup: Boolean)
    fun onShowMoreAddresses(showMore: Boolean)
}
