package com.garrinia.features.checkout.presentation.tracking

/** The checkout's error tracking (CheckoutErrorMixpanelTracker): the member it overrides. */
interface CheckoutErrorEventTracker {
    fun trackError()
}
