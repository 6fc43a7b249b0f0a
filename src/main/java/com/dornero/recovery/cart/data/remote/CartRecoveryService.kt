package com.dornero.recovery.cart.data.remote

import com.dornero.recovery.cart.data.remote.entity.CartRecoveryRequest
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * The cart v3 recovery endpoints of the cart proxy, for the signed-in member. Bodies come back raw
 * (read by CartInteractionApi); a non-2xx status does not throw.
 */
interface CartRecoveryService {

    /** The products of the member's expired cart that can still be put back ({item_list, total_savings, total_units}). */
    @GET("api/cartproxy/orderpiper/cart/v3/recoverable-items")
    suspend fun getRecoverableItems(): Response<ResponseBody>

    /** Puts the recoverable products back in the cart, but for the dismissed ones. */
    @POST("api/cartproxy/orderpiper/cart/v3/recover")
    suspend fun recoverCart(@Body request: CartRecoveryRequest): Response<ResponseBody>

    /** Gives up the expired cart: its products are no longer offered. */
    @POST("api/cartproxy/orderpiper/cart/v3/cancel-recovery")
    suspend fun cancelRecovery(): Response<ResponseBody>
}
