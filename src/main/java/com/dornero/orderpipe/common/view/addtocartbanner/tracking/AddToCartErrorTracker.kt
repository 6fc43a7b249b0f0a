/*
 * Builds and sends one Mixpanel error event for the add-to-cart feedback page, carrying the funnel
 * defaults and a fixed error name, using the context given at construction.
 */
package com.dornero.orderpipe.common.view.addtocartbanner.tracking

import android.content.Context
import com.dornero.orderpipe.common.ext.withErrorName
import com.dornero.orderpipe.common.ext.withFunnelDefaults
import com.garrinia.vpcore.tracking.mixpanel.MixpanelTracker.MixpanelEvent2

internal class AddToCartErrorTracker(private val context: Context) {

    fun trackGoToCartError() {
        // Page, event and error names all come from constants, so calls differ only in what
        // withFunnelDefaults adds.
        MixpanelEvent2.event(EVENT_ERROR_NAME)
            .withPage(PAGE_NAME)
            .withFunnelDefaults()
            .withErrorName(ERROR_NAME_GO_TO_CART)
            .build()
            .track(context)
    }

    private companion object {
        private const val EVENT_ERROR_NAME = "Orderpipe Error"
        private const val PAGE_NAME = "Feedback Add To Cart"
        private const val ERROR_NAME_GO_TO_CART = "Go To Cart"
    }
}
