package com.garrinia.features.checkout.presentation.tracking

import android.content.Context
import com.dornero.orderpipe.common.ext.withFunnelDefaults
import com.garrinia.vpcore.tracking.mixpanel.MixpanelTracker.MixpanelEvent2

/**
 *  Track viewing and interactions with the Reopen Order Popin UI.
 *
 * @property context The context used to send the events.
 */
class ReopenOrderTracker(private val context: Context) : ReopenOrderEventTracker {

    /**
     * All three events share the page name "Delivery Popin Change" and set "Reopen Order" to true.
     * New events for this popin should keep both.
     */
    override fun trackViewPage() {
        // View Page - Delivery Popin Change
        MixpanelEvent2.event("View Page")
            .withFunnelDefaults()
            .pageName("Delivery Popin Change")
            .property("Reopen Order", true)
            .toViewEvent()
            .send(context)
    }

    /**
     * Clicks finish with toClickEvent, while the page view finishes with toViewEvent.
     */
    override fun trackContinueClick() {
        // Continue CTA - Delivery Popin Change
        MixpanelEvent2.clickEvent("Continue CTA").pageName("Delivery Popin Change")
            .withFunnelDefaults()
            .property("Reopen Order", true)
            .toClickEvent()
            .send(context)
    }

    override fun trackCloseClick() {
        // Close CTA - Delivery Popin Change
        MixpanelEvent2.clickEvent("Close CTA").pageName("Delivery Popin Change")
            .withFunnelDefaults()
            .property("Reopen Order", true)
            .toClickEvent()
            .send(context)
    }
}
