/*
 * Sends the email opt-in pop-in's analytics events through MixpanelEvent2 with the stored context.
 * The view, back, daily and later events use the first page name; the frequency step's view and
 * confirm events use a second page name, and the confirm event also carries the chosen frequency.
 */
package com.dornero.features.userengagement.welcome.domain.tracking

import android.content.Context
import com.dornero.features.userengagement.welcome.data.model.EmailOptInFrequency
import com.garrinia.vpcore.tracking.mixpanel.MixpanelTracker

/**
 * Mixpanel events of the email opt-in pop-in: its first step (daily or later) and its frequency
 * step.
 */
class EmailOptInTracker(private val context: Context) {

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

    fun trackDailyClick() {
        MixpanelTracker.MixpanelEvent2
            .buttonClick("Daily")
            .page(PAGE_NAME)
            .track(context)
    }

    fun trackLaterClick() {
        MixpanelTracker.MixpanelEvent2
            .buttonClick("Later")
            .page(PAGE_NAME)
            .track(context)
    }

    fun trackFrequencyStepView() {
        MixpanelTracker.MixpanelEvent2
            .pageView(FREQUENCY_PAGE_NAME)
            .track(context)
    }

    /**
     * Sends frequency.name, so WEEKLY goes out as the string WEEKLY under the Frequency property;
     * renaming an enum constant changes the tracked value.
     */
    fun trackFrequencySelected(frequency: EmailOptInFrequency) {
        MixpanelTracker.MixpanelEvent2
            .buttonClick("Confirm")
            .page(FREQUENCY_PAGE_NAME)
            .withProperty("Frequency", frequency.name)
            .track(context)
    }

    private companion object {
        const val PAGE_NAME = "Email opt-in popin"
        /**
         * Separate from PAGE_NAME so events of the two steps carry different page names.
         */
        const val FREQUENCY_PAGE_NAME = "Email opt-in frequency popin"
    }
}
