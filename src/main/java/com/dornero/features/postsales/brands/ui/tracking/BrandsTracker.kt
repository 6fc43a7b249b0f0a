/*
 * Sends one Mixpanel event, "View Page", marked as a page view and carrying the page's name under
 * "Page Name".
 */
package com.dornero.features.postsales.brands.ui.tracking

import com.garrinia.vpcore.tracking.mixpanel.MixPanelManager

/**
 * The brand alert pages' Mixpanel page views.
 */
class BrandsTracker(private val mixPanelManager: MixPanelManager) {

    fun trackPage(page: TrackingPage) {
        mixPanelManager.event("View Page")
            .pageViewInteractionType()
            .putProperty("Page Name", page.pageName)
            .track()
    }
}
