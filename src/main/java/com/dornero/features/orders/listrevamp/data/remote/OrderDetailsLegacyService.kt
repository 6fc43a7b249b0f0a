package com.dornero.features.orders.listrevamp.data.remote

import com.dornero.features.orders.listrevamp.data.model.order.details.legacy.OrderDetailsLegacyResponse
import kotlin.coroutines.cancellation.CancellationException
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * The legacy details of an order the backend does not mark as revamped: what its legacy details screen opens with.
 */
interface OrderDetailsLegacyService {
    @GET("/api/postsale/v1/order/{orderId}/{orderType}/legacy")
    suspend fun getOrderDetails(@Path("orderId") orderId: String, @Path("orderType") orderType: String): Response<OrderDetailsLegacyResponse>
}

/**
 * [OrderDetailsLegacyRemote] over [service]: null when the call fails or answers an error.
 */
class OrderDetailsLegacyRemoteImpl(private val service: OrderDetailsLegacyService) : OrderDetailsLegacyRemote {
    override suspend fun fetchOrderDetails(orderId: String, orderType: String): OrderDetailsLegacyResponse? =
        runCatching { service.getOrderDetails(orderId, orderType).body() }
            .onFailure { if (it is CancellationException) throw it }
            .getOrNull()
}
