package com.dornero.features.address.editing.presentation.checkout.tracking

/**
 * The checkout address form's funnel errors (AddressFormCheckoutErrorTracker sends them to Mixpanel).
 */
interface AddressFormCheckoutErrorEventTracker {
    fun trackValidateError()

    fun trackAddFtbValidateError()
}
