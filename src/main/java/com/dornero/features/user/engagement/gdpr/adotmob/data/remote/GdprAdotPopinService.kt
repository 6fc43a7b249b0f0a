/*
 * Retrofit endpoint that posts an AcceptanceRequest as the body. The Completable carries no
 * response data, only completion or error.
 */
package com.dornero.features.user.engagement.gdpr.adotmob.data.remote

import io.reactivex.Completable

import retrofit2.http.Body
import retrofit2.http.POST

interface GdprAdotPopinService {

    @POST("2.0/member/acceptgeoblockagepopin")
    fun acceptGeoBlockagePopin(@Body request: AcceptanceRequest): Completable
}
