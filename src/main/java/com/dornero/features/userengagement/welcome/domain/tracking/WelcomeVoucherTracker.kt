/*
 * Sends the welcome voucher pop-in's analytics events through MixpanelEvent2 with the stored
 * context: a page view, a back click and a close click, all under one page name.
 */
package com.dornero.features.userengagement.welcome.domain.tracking

import android.content.Context
import com.garrinia.vpcore.tracking.mixpanel.MixpanelTracker

/**
 * Mixpanel events of the welcome voucher pop-in.
 */
class WelcomeVoucherTracker(private val context: Context) {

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

    /**
     * Close and Back are distinct click labels, so the two buttons show up as separate clicks.
     */
    fun trackCloseClick() {
        MixpanelTracker.MixpanelEvent2
            .buttonClick("Close")
            .page(PAGE_NAME)
            .track(context)
    }

    private companion object {
        const val PAGE_NAME = "Welcome voucher popin"
    }
}
