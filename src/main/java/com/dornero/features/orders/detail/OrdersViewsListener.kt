package com.dornero.features.orders.detail

import com.garrinia.ws.result.orders.OrderDetailResult

/**
 * What the legacy order details' expedition and delivery views ask their host for: the parcel's content, its
 * tracking, the carrier's site.
 */
interface OrdersViewsListener {
    fun onParcelContentClick(parcelItems: ArrayList<OrderDetailResult.OrderItem>)

    fun onParcelTrackingClick(serial: String, parcelItems: ArrayList<OrderDetailResult.OrderItem>)

    fun onSiteLinkClick(siteUrl: String)
}
