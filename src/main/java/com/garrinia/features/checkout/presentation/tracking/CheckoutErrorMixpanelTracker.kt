/*
 * Sends a single Mixpanel error event for the checkout page. The event is named Orderpipe Error,
 * is tagged with the checkout page and the funnel defaults, and carries the fixed error name
 * Display; it is tracked with the Context injected at construction.
 */
package com.garrinia.features.checkout.presentation.tracking

import android.content.Context
import com.dornero.orderpipe.common.ext.withErrorName
import com.dornero.orderpipe.common.ext.withFunnelDefaults
import com.garrinia.vpcore.tracking.mixpanel.MixpanelTracker.MixpanelEvent

class CheckoutErrorMixpanelTracker constructor(
    private val context: Context
) : CheckoutErrorEventTracker {

    override fun trackError() {
        MixpanelEvent.event(EVENT_ORDERPIPE_ERROR)
            .withPage(PAGE_CHECKOUT)
            .withFunnelDefaults()
            .withErrorName(
                name = "Display"
            )
            .track(context)
    }

    private companion object {
        const val EVENT_ORDERPIPE_ERROR = "Orderpipe Error"
        const val PAGE_CHECKOUT = "Checkout Page"
    }
}
