/*
 * Each tracking call builds one Mixpanel event tagged with the last screen name given to
 * trackScreen and sends it at once through context. CartRecoveryPresenter.setModalType calls
 * trackScreen first, so with HARD a later trackAction(KEEP_CART) sends the click "Keep Cart" under
 * the page "Expired Cart Hard".
 */
package com.dornero.recovery.cart.presentation.tracking

import android.content.Context
import com.dornero.recovery.cart.CartRecoveryEvent
import com.dornero.recovery.presentation.tracking.CartRecoveryAction
import com.dornero.recovery.presentation.tracking.CartRecoveryEventsTracker
import com.garrinia.vpcore.tracking.mixpanel.MixpanelTracker.MixpanelEvent

/**
 * Sends the cart recovery sheet's events to Mixpanel.
 */
class CartRecoveryEventsTrackerImpl(private val context: Context) : CartRecoveryEventsTracker {
    /**
     * Null until trackScreen runs; events sent before that carry a null page name.
     */
    private var screenName: String? = null

    override fun trackShown() {
        MixpanelEvent.event("View Page")
            .pageName(screenName)
            .withPageView()
            .send(context)
    }

    override fun trackDismissed() {
        MixpanelEvent.clickEvent("Close Expired Cart")
            .pageName(screenName)
            .send(context)
    }

    override fun trackScreen(name: String) {
        screenName = name
    }

    override fun trackAction(action: CartRecoveryAction) {
        MixpanelEvent.clickEvent(action.clickName)
            .pageName(screenName)
            .send(context)
    }

    override fun trackEvent(event: CartRecoveryEvent) {
        MixpanelEvent.event("Expired Cart")
            .pageName(screenName)
            .withProperty("Event", event.name)
            .send(context)
    }
}
