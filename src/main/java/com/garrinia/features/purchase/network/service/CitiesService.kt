package com.garrinia.features.purchase.network.service

import com.garrinia.ws.result.address.GetCitiesByZipCodeResult
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * The cities a zip code covers, for the delivery address of the cart (the tree names no path: this one was chosen here).
 */
interface CitiesService {
    @GET("3.0/cart/getcitiesbyzipcode/{cartId}/{zipCode}")
    fun getCitiesByZipCode(@Path("cartId") cartId: String, @Path("zipCode") zipCode: String): Single<GetCitiesByZipCodeResult>
}
