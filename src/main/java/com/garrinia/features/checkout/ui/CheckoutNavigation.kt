/*
 * Lists the two screens checkout can open, each given AddressViewData and a reopen-order flag.
 */
package com.garrinia.features.checkout.ui

sealed class CheckoutNavigation {
    data class GoToAddressSelection(val addressViewData: AddressViewData, val isReopenOrder: Boolean, val isDeliverable: Boolean) : CheckoutNavigation()
    data class GoToPickupPointSelection(val addressViewData: AddressViewData, val isReopenOrder: Boolean) : CheckoutNavigation()
}
