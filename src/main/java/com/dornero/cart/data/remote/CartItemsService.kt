package com.dornero.cart.data.remote

import com.dornero.cart.data.remote.model.CartItemRequest
import com.dornero.cart.data.remote.model.LoyaltyItemRequest
import com.dornero.cart.data.remote.model.SummaryResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST

/**
 * The cart items list's service. Its paths are not in the tree: they are chosen beside the v3 cart's
 * (CartService, api/cartproxy/orderpiper/cart/v3) and answer the cart in the v3 cart's form.
 */
interface CartItemsService {

    @GET("api/cartproxy/orderpiper/cart/v3/items")
    suspend fun getCartItems(): Response<SummaryResponse>

    @POST("api/cartproxy/orderpiper/cart/v3/items/increment")
    suspend fun incrementCartItem(@Body request: CartItemRequest): Response<SummaryResponse>

    @POST("api/cartproxy/orderpiper/cart/v3/items/decrement")
    suspend fun decrementCartItem(@Body request: CartItemRequest): Response<SummaryResponse>

    @HTTP(path = "api/cartproxy/orderpiper/cart/v3/items", method = "DELETE", hasBody = true)
    suspend fun removeCartItem(@Body request: CartItemRequest): Response<SummaryResponse>

    @HTTP(path = "api/cartproxy/orderpiper/cart/v3/items/loyalty", method = "DELETE", hasBody = true)
    suspend fun removeLoyaltyItem(@Body request: LoyaltyItemRequest): Response<SummaryResponse>
}
