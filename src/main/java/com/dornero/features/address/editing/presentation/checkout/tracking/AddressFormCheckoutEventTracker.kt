package com.dornero.features.address.editing.presentation.checkout.tracking

/**
 * The checkout address form's funnel events (AddressFormCheckoutTracker sends them to Mixpanel).
 */
interface AddressFormCheckoutEventTracker {
    fun trackValidateFtbAddressClick()

    fun trackValidateAddressClick()

    fun trackAddNewAddressView()

    fun trackAddFtbAddressView()
}
