package com.garrinia.features.checkout.presentation.tracking

/** The reopened order's delivery pop-in tracking (ReopenOrderTracker): the members it overrides. */
interface ReopenOrderEventTracker {
    fun trackViewPage()
    fun trackContinueClick()
    fun trackCloseClick()

    /** The checkout's change-address warning (CheckoutFragment.confirmReopenOrder): shown, confirmed, cancelled. */
    fun trackChangeAddressModalShown() = trackViewPage()
    fun trackChangeAddressConfirmed() = trackContinueClick()
    fun trackChangeAddressCancelled() = trackCloseClick()
}
