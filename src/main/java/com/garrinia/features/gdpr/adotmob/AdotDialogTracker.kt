/*
 * Sends Mixpanel events for the Adot consent pop-in. There is one "View Page" event and three
 * "Click" events, which differ only in their Click Name (OK, Custom, KO). Each call builds and
 * sends a fresh event using the constructor's context.
 */
package com.garrinia.features.gdpr.adotmob

import android.content.Context
import com.garrinia.vpcore.tracking.mixpanel.MixpanelTracker

class AdotDialogTracker(private val context: Context) {
    fun trackAcceptClick() {
        MixpanelTracker.MixpanelEvent2
            .createEvent("Click")
            .withProperty("Click Name", "Pop In Adot OK")
            .track(context)
    }

    fun trackCustomizeClick() {
        MixpanelTracker.MixpanelEvent2
            .createEvent("Click")
            .withProperty("Click Name", "Pop In Adot Custom")
            .track(context)
    }

    fun trackRefuseClick() {
        MixpanelTracker.MixpanelEvent2
            .createEvent("Click")
            .withProperty("Click Name", "Pop In Adot KO")
            .track(context)
    }

    /**
     * The page view uses the "Page Name" property, not "Click Name".
     */
    fun trackPageView() {
        MixpanelTracker.MixpanelEvent2
            .createEvent("View Page")
            .withProperty("Page Name", "Pop In Adot")
            .track(context)
    }

}
