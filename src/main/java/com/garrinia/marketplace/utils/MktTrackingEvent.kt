package com.garrinia.marketplace.utils

import com.garrinia.vpcore.tracking.mixpanel.MixpanelTracker
import com.garrinia.ws.result.orders.OrderProduct

/** A marketplace Mixpanel event: an action (a click) or a page view, with an order's properties. */
class MktTrackingEvent private constructor(name: String) : MixpanelTracker.MixpanelEvent2(name) {

    fun orderProperties(orderDate: String?, orderId: String?, product: OrderProduct?): MktTrackingEvent {
        withProperty("Order Date", orderDate)
        withProperty("Order ID", orderId)
        if (product != null) {
            withProperty("Product Name", product.name)
            withProperty("Merchant", product.merchantName)
            withProperty("Product Status", product.status)
        }
        return this
    }

    companion object {
        @JvmStatic
        fun actionEvent(name: String): MktTrackingEvent = MktTrackingEvent(name).apply { markAsClick() }

        @JvmStatic
        fun viewEvent(name: String): MktTrackingEvent = MktTrackingEvent(name).apply { markAsPageView() }
    }
}
