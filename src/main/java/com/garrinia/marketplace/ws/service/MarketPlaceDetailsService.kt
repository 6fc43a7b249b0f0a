/*
 * Retrofit interface for two GET calls about one marketplace order, its details and its invoice
 * state, each emitting one result through the Single type imported as BooleanFlow.
 */
package com.garrinia.marketplace.ws.service

import io.reactivex.Single as BooleanFlow
import com.garrinia.marketplace.ws.result.InvoiceStateResult
import com.garrinia.ws.result.orders.OrderDetailsResult
import retrofit2.http.GET
import retrofit2.http.Path

interface MarketPlaceDetailsService {
    @GET("/api/postsale/v1/order/MarketplaceMobile/{id}")
	fun getOrderDetails(@Path("id") orderId: String): BooleanFlow<OrderDetailsResult>

    /**
     * The placeholder is named differently from the one above but is filled by the same order id.
     */
    @GET("/api/postsale/v1/order/MarketplaceMobile/{orderId}/invoicestatus")
	fun getInvoiceState(@Path("orderId") orderId: String): BooleanFlow<InvoiceStateResult>
}
