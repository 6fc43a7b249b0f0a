/*
 * Defines Retrofit calls for a single order: parsed order details, raw downloads of the return
 * document, invoice and voucher, and an address change.
 */
package com.dornero.features.orders.detailrevamp.data.remote

import com.dornero.features.orders.detailrevamp.data.model.OrderDetailsResponse
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path

interface OrderDetailsService {
    @GET("/api/postsale/v1/order/{id}/{orderType}")
    suspend fun getOrderDetails(
        @Path("id") orderId: String,
        @Path("orderType") orderType: String
    ): OrderDetailsResponse

    /**
     * The unparsed body lets the caller save the file, and must be closed once read.
     */
    @GET("/api/postsale/v1/order/{orderID}/returnDocument")
    suspend fun getReturnDocument(
        @Path("orderID") orderId: String
    ): ResponseBody

    /**
     * Returns nothing on success; a non-2xx status surfaces as an HttpException thrown from the
     * call.
     */
    @PUT("/api/postsale/v1/order/{orderID}/change-address")
    suspend fun changeAddress(
        @Path("orderID") orderId: String,
        @Body request: ChangeAddressRequest
    )

    @GET("/api/postsale/v1/order/{orderID}/invoice")
    suspend fun getInvoice(
        @Path("orderID") orderId: String
    ): ResponseBody

    @GET("/api/postsale/v1/order/{orderID}/voucher")
    suspend fun getVoucher(
        @Path("orderID") orderId: String
    ): ResponseBody
}
