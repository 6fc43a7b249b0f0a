/*
 * Sends the Mixpanel events of the withdrawal point selection screen through the stored context:
 * one page-view event and two click events, each given the funnel defaults before it is sent.
 */
package com.dornero.pickuppoint.presentation.tracking

import android.content.Context
import com.dornero.orderpipe.common.ext.withFunnelDefaults
import com.garrinia.vpcore.tracking.mixpanel.MixpanelTracker.MixpanelEvent

class PickupPointEventTrackerImpl(
    private val context: Context,
) : PickupPointEventTracker {

    override fun trackViewPage() {
        // Page views go through event plus withPageView. Clicks below use clickEvent instead.
        MixpanelEvent.event("View Page")
            .withFunnelDefaults()
            .pageName("Withdrawal point selection")
            .withPageView()
            .send(context)
    }

    /**
     * The click events set no page name, unlike the page view above, so only the click label tells
     * them apart.
     */
    override fun trackDeliveryHereClick() {
        MixpanelEvent
            .clickEvent("Withdrawal Delivery Here")
            .withFunnelDefaults()
            .send(context)
    }

    override fun trackSearchClick() {
        MixpanelEvent
            .clickEvent("Withdrawal Search")
            .withFunnelDefaults()
            .send(context)
    }
}
