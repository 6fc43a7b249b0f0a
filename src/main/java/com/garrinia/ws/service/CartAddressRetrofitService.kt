package com.garrinia.ws.service

import com.dornero.features.cart.data.CartAddress
import com.garrinia.ws.result.cart.ChangeCartAddressResult
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The legacy cart's delivery address on the data host (the tree names no path: this one was chosen here).
 */
interface CartAddressRetrofitService {

    /**
     * Makes the address the cart's delivery address; the answer is the cart in full, none when the cart is empty.
     */
    @POST("2.0/cart/changecartaddress")
    fun changeCartAddress(@Body address: CartAddress): Single<ChangeCartAddressResult>
}
