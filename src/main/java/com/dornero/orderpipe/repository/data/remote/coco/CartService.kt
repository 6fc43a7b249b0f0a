/*
 * Describes the cart HTTP API, and Retrofit builds its implementation from these declarations.
 * Every call is a suspend function returning Response, so a non-2xx status comes back as a value
 * the caller must check, while network failures still throw. Most calls return a raw ResponseBody
 * that the caller parses itself.
 */
package com.dornero.orderpipe.repository.data.remote.coco

import com.dornero.orderpipe.repository.data.remote.coco.model.HomeDeliveryRequest
import com.dornero.orderpipe.repository.data.remote.coco.model.InvoiceAddressRequest
import com.dornero.orderpipe.repository.data.remote.coco.model.ModifyItemRequest
import com.dornero.orderpipe.repository.data.remote.coco.model.OptInResponse
import com.dornero.orderpipe.repository.data.remote.coco.model.OrderConfirmationResponse
import com.dornero.orderpipe.repository.data.remote.coco.model.PaymentRequest
import com.dornero.orderpipe.repository.data.remote.coco.model.PickupPointRequest
import com.dornero.orderpipe.repository.data.remote.coco.model.RecoverCartRequest
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Paths have no leading slash, so Retrofit resolves them under the base URL's own path.
 */
internal interface CartService {

    @GET("api/cartproxy/orderpiper/cart/v3")
    suspend fun getCart(): Response<ResponseBody>

    /**
     * The orderpipe argument replaces the proxy segment used by the other cart paths. Retrofit
     * URL-encodes it, so a value containing a slash does not add a path level.
     */
    @GET("api/{orderpipe}/orderpiper/cart/v3/order/{orderId}")
    suspend fun getOrderConfirmation(
        @Path("orderId") orderId: String,
        @Path("orderpipe") orderpipe: String,
    ): Response<OrderConfirmationResponse>

    /**
     * Same resource as getOrderConfirmation, but without any proxy segment.
     */
    @GET("api/orderpiper/cart/v3/order/{orderId}")
    suspend fun getOrderConfirmationById(
        @Path("orderId") orderId: String,
    ): Response<OrderConfirmationResponse>

    @HTTP(path = "api/cartproxy/orderpiper/cart/v3/item", method = "DELETE", hasBody = true)
    suspend fun deleteItem(
        @Body modifyItem: ModifyItemRequest
    ): Response<ResponseBody>

    /**
     * Shares the item path with deleteItem; the HTTP method alone decides between updating and
     * deleting.
     */
    @POST("api/cartproxy/orderpiper/cart/v3/item")
    suspend fun updateItem(
        @Body modifyItem: ModifyItemRequest
    ): Response<ResponseBody>

    @DELETE("api/cartproxy/orderpiper/cart/v3")
    suspend fun deleteCart(): Response<ResponseBody>

    @GET("api/cartproxy/orderpiper/cart/v3/optins")
    suspend fun getOptIns(): Response<List<OptInResponse>>

    /**
     * The delivery group id in the path picks which group of the cart gets this delivery mode;
     * setPickupPoint follows the same pattern.
     */
    @POST("api/cartproxy/orderpiper/cart/v3/home-delivery/{deliveryGroupId}")
    suspend fun setHomeDelivery(
        @Path("deliveryGroupId") deliveryGroupId: String,
        @Body homeDelivery: HomeDeliveryRequest
    ): Response<ResponseBody>

    @POST("api/cartproxy/orderpiper/cart/v3/pickup-point/{deliveryGroupId}")
    suspend fun setPickupPoint(
        @Path("deliveryGroupId") deliveryGroupId: String,
        @Body pickupPoint: PickupPointRequest
    ): Response<ResponseBody>

    @POST("api/cartproxy/orderpiper/cart/v3/invoice")
    suspend fun setInvoiceAddress(
        @Body invoiceAddress: InvoiceAddressRequest
    ): Response<ResponseBody>

    @POST("api/cartproxy/orderpiper/cart/v3/pay")
    suspend fun pay(
        @Body payment: PaymentRequest
    ): Response<ResponseBody>

    @POST("api/cartproxy/orderpiper/cart/v3/recover")
    suspend fun recoverCart(
        @Body recoverCart: RecoverCartRequest
    ): Response<ResponseBody>

    @POST("api/cartproxy/orderpiper/cart/v3/cancel-recovery")
    suspend fun cancelRecovery(): Response<ResponseBody>

    @POST("api/cartproxy/orderpiper/cart/v3/cancel-order")
    suspend fun cancelOrder(): Response<ResponseBody>
}
