/*
 * Sends a "View Order Detail Page" event built from the params' status, date, order and operation
 * ids and operation code, plus the site id from LocaleManager.
 */
package com.dornero.features.orders.detail

import android.content.Context
import com.garrinia.locale.LocaleManager
import com.garrinia.vpcore.tracking.mixpanel.MixpanelTracker.EventBuilder

class OrderDetailTracker(private val context: Context, private val localeManager: LocaleManager) {
    /**
     * Tracks through the context passed to the constructor, not a context per call.
     */
    fun trackOrderDetailView(orderDetailParams: OrderDetailParams) {
        EventBuilder.event("View Order Detail Page")
            .property("Order Status", orderDetailParams.orderStatus)
            .property("Order Date", orderDetailParams.orderDate)
            .property("Order ID", orderDetailParams.orderId)
            .property("Operation Code", orderDetailParams.operationCode)
            .property("Operation ID", orderDetailParams.operationId)
            .property("Site ID", localeManager.getSiteId())
            .track(context)
    }
}
