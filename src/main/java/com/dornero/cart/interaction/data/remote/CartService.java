/*
 * Retrofit interface for the cart endpoints, following the coroutine calling convention; each path
 * resolves against the Retrofit instance's base URL.
 */
package com.dornero.cart.interaction.data.remote;

import com.dornero.cart.interaction.data.remote.model.CartResponse;
import com.dornero.cart.interaction.domain.model.CartItemInteractionData;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface CartService {

    /**
     * Yields Unit rather than a Response, so the status and body are not exposed to the caller.
     */
    @POST("orderpiper/order/cancel-order")
    Object cancelOrder(Continuation<? super Unit> continuation);

    @GET("cart/v2/mobile")
    Object getCart(Continuation<? super Response<CartResponse>> continuation);

    @DELETE("cart/v2")
    Object deleteCart(Continuation<? super Response<CartResponse>> continuation);

    /**
     * The item is serialized as the request body by the Retrofit instance's converter.
     */
    @POST("cart/v2/item/mobile")
    Object addItemRemote(
        @Body CartItemInteractionData item,
        Continuation<? super Response<CartResponse>> continuation);
}
