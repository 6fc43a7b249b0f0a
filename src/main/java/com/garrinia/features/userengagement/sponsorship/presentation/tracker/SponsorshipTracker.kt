/*
 * Sends the sponsorship screens' Mixpanel events. Each method names an event, sets its interaction
 * type, adds one property and calls track(). Both page views share the event name "View Page" and
 * differ only by the page-name property. Share clicks carry the action's value as the share type.
 */
package com.garrinia.features.userengagement.sponsorship.presentation.tracker

import com.garrinia.features.userengagement.sponsorship.presentation.tracker.model.TrackingAction
import com.garrinia.vpcore.tracking.mixpanel.MixPanelManager

/**
 * The sponsorship pages' Mixpanel events.
 */
class SponsorshipTracker(private val mixPanelManager: MixPanelManager) {

    fun trackSponsorshipPageDisplay() {
        mixPanelManager.event("View Page")
            .pageViewInteractionType()
            .putProperty("Page Name", "Sponsorship")
            .track()
    }

    fun trackGodchildListDisplay() {
        mixPanelManager.event("View Page")
            .pageViewInteractionType()
            .putProperty("Page Name", "Godchild List")
            .track()
    }

    fun trackShareAction(action: TrackingAction) {
        mixPanelManager.event("Share Sponsorship")
            .clickInteractionType()
            .putProperty("Share Type", action.value)
            .track()
    }
}
