/*
 * Retrofit API that POSTs the brand ids to subscribe to and returns the raw HTTP response with a
 * string-to-boolean map body.
 */
package com.dornero.confirmation.data.remote

import com.dornero.confirmation.data.remote.model.BrandAlertRequest

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

internal interface BrandAlertService {

    @POST("api/brand/v1/subscribed")
    suspend fun subscribeBrands(
        @Body body: BrandAlertRequest
    ): Response<Map<String,Boolean>>

}
