package com.garrinia.features.checkout.data.remote

import com.garrinia.features.checkout.abstraction.dto.CheckoutData
import io.reactivex.Observable
import retrofit2.Response
import retrofit2.http.GET

/** The checkout web service (CheckoutServiceProvider). The tree names no path for it: this one was chosen. */
interface CheckoutService {
    @GET("api/checkout/v1/cart")
    fun getCheckout(): Observable<Response<CheckoutData>>
}
