/*
 * Suspending lookup of legacy order details by order id and type, whose result may be null.
 */
package com.dornero.features.orders.listrevamp.data.remote

import com.dornero.features.orders.listrevamp.data.model.order.details.legacy.OrderDetailsLegacyResponse

interface OrderDetailsLegacyRemote {
    suspend fun fetchOrderDetails(orderId: String, orderType: String): OrderDetailsLegacyResponse?
}
