/*
 * Sends one Mixpanel error event per failure kind on the withdrawal page. Each method builds an
 * "Orderpipe Error" event with the same page name and funnel defaults, tags it with its own error
 * name, and sends it through the stored context.
 */
package com.dornero.pickuppoint.presentation.tracking

import android.content.Context
import com.dornero.orderpipe.common.ext.withErrorName
import com.dornero.orderpipe.common.ext.withFunnelDefaults
import com.garrinia.vpcore.tracking.mixpanel.MixpanelTracker.MixpanelEvent

class PickupPointErrorEventTrackerImpl (private val context: Context,) : PickupPointErrorEventTracker {
    override fun trackDisplayError() {
        MixpanelEvent
            .event("Orderpipe Error")
            .pageName("Withdrawal Page")
            .withFunnelDefaults()
            .withErrorName("Display")
            .send(context)
    }
    override fun trackSearchError() {
        MixpanelEvent
            .event("Orderpipe Error")
            .pageName("Withdrawal Page")
            .withFunnelDefaults()
            .withErrorName("Search")
            .send(context)
    }

    /**
     * The three methods differ only in the error name, so a change to the event or page name has
     * to be made in all of them.
     */
    override fun trackDeliverError() {
        MixpanelEvent
            .event("Orderpipe Error")
            .pageName("Withdrawal Page")
            .withFunnelDefaults()
            .withErrorName("Deliver")
            .send(context)
    }

}
