/*
 * Two sets of tracking calls the pick-up point view models make: screen and click events, and
 * error events.
 */
package com.dornero.pickuppoint.presentation.tracking

interface PickupPointEventTracker {
    fun trackViewPage()
    fun trackDeliveryHereClick()
    fun trackSearchClick()
}

interface PickupPointErrorEventTracker {
    fun trackDisplayError()
    fun trackSearchError()
    fun trackDeliverError()
}
