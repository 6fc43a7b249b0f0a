/*
 * Implements OrderDetailTracking by sending a "Click" event that targets "Return Product" with
 * default properties.
 */
package com.dornero.features.orders.detail

import android.content.Context
import com.garrinia.vpcore.tracking.mixpanel.MixpanelTracker.EventBuilder

class ReturnTracking(private val context: Context) : OrderDetailTracking {
    override fun trackReturnClick() {
        EventBuilder.event("Click")
            .target("Return Product")
            .withDefaults()
            .track(context)
    }
}
