/*
 * Retrofit endpoints, called from coroutines, for paged order lists and for one order's voucher.
 */
package com.dornero.features.orders.listrevamp.data.remote

import com.dornero.features.orders.listrevamp.data.model.OrderListResponse
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface OrderListService {

    /**
     * The Response wrapper returns non-2xx replies as values that carry the status and error body.
     */
    @GET("/api/postsale/v1/orders")
    suspend fun getOrders(
        @Query("page") page: Int,
        @Query("size") size: Int,
        @Query("mobile") mobile: Boolean
    ): Response<OrderListResponse>

    /**
     * Returns the raw body unparsed, so a non-2xx reply throws an HttpException here.
     */
    @GET("/api/postsale/v1/order/{orderID}/voucher")
    suspend fun getOrderVoucher(
        @Path("orderID") orderID: String
    ): ResponseBody
}
