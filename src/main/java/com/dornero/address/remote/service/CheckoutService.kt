package com.dornero.address.remote.service

import com.dornero.address.remote.model.SetAddressRequest
import com.dornero.address.repository.model.AddressAPI
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.PUT

/**
 * The checkout's address service: the member's address sent becomes the delivery address of the member's cart.
 * The tree names no path for it: this one was chosen here.
 */
interface CheckoutService {
    @PUT("api/checkout/v1/cart/address")
    fun setAddress(@Body request: SetAddressRequest): Single<Response<AddressAPI>>
}
