/*
 * Declares Retrofit endpoints for member ratings: a GET that reads eligibility for a site and
 * segment, and a POST that sends a rating status update.
 */
package com.garrinia.features.ue.rating.data

import io.reactivex.Completable as Completion
import io.reactivex.Single as BooleanFlow

import com.garrinia.ws.result.rating.GetRatingEligibilityResult

import com.garrinia.ws.requestbodies.UpdateRatingStatusBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

internal interface RatingService {

    /**
     * Both ids are filled into the URL path, and the Single emits one parsed result or an error.
     */
    @GET("2.0/member/rating/getEligibility/{siteId}/{segmentId}")
    fun getRatingEligibility(
        @Path("siteId") siteId: Int,
        @Path("segmentId") segmentId: Int
    ): BooleanFlow<GetRatingEligibilityResult>

    @POST("2.0/member/rating/updateStatus")
    fun updateRatingStatus(@Body updateRatingStatusBody: UpdateRatingStatusBody): Completion

}
