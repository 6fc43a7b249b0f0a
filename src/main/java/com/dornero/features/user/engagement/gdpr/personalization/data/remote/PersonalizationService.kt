/*
 * Retrofit endpoint that posts a PersonalizationBody. PositiveAction in the dunning fragment calls
 * it with PersonalizationBody(true), and the returned Completable signals only completion or
 * error.
 */
package com.dornero.features.user.engagement.gdpr.personalization.data.remote

import io.reactivex.Completable

import com.garrinia.ws.requestbodies.PersonalizationBody

import retrofit2.http.Body
import retrofit2.http.POST

interface PersonalizationService {
    @POST("2.0/member/acceptpersopopin")
    fun acceptPersoPopin(@Body personalizationBody: PersonalizationBody): Completable
}
