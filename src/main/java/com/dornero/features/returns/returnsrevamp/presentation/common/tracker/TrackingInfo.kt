package com.dornero.features.returns.returnsrevamp.presentation.common.tracker

/**
 * What a screen of the return flow reports when it is shown.
 */
sealed class TrackingInfo {
    object RequestSent : TrackingInfo()

    /** [trackingData]: the order whose return goes to arbitrage. */
    class Arbitrage(val trackingData: String) : TrackingInfo()
}
