/*
 * Sends the CRM opt-in pop-in's analytics events through MixpanelEvent2 with the stored context:
 * one page view and three button clicks.
 */
package com.dornero.features.userengagement.welcome.domain.tracking

import android.content.Context
import com.garrinia.vpcore.tracking.mixpanel.MixpanelTracker

/**
 * Mixpanel events of the CRM opt-in pop-in. Every event names the same page so they are grouped
 * together.
 */
class CrmOptInTracker(private val context: Context) {

    /**
     * A page view takes the page name directly, while the click events below set it with page
     * after buttonClick.
     */
    fun trackScreenView() {
        MixpanelTracker.MixpanelEvent2
            .pageView(PAGE_NAME)
            .track(context)
    }

    fun trackBackPressed() {
        MixpanelTracker.MixpanelEvent2
            .buttonClick("Back")
            .page(PAGE_NAME)
            .track(context)
    }

    fun trackOptInClick() {
        MixpanelTracker.MixpanelEvent2
            .buttonClick("Opt in")
            .page(PAGE_NAME)
            .track(context)
    }

    fun trackOptOutClick() {
        MixpanelTracker.MixpanelEvent2
            .buttonClick("Opt out")
            .page(PAGE_NAME)
            .track(context)
    }

    private companion object {
        /**
         * Used by all four events; changing it renames the page of every one of them.
         */
        const val PAGE_NAME = "CRM opt-in popin"
    }
}
