package com.garrinia.ws.service

import com.garrinia.ws.requestbodies.UpdateRatingStatusBody
import com.garrinia.ws.result.rating.GetRatingEligibilityResult
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The app-rating service as RatingSender calls it; the paths are those of the rating feature's own service
 * (features.ue.rating.data.RatingService), which the tree writes.
 */
interface RatingService {

    @GET("2.0/member/rating/getEligibility/{ratingType}/{memberId}")
    fun getEligibility(@Path("ratingType") ratingType: Int, @Path("memberId") memberId: Int): Single<GetRatingEligibilityResult>

    @POST("2.0/member/rating/updateStatus")
    fun updateStatus(@Body body: UpdateRatingStatusBody): Completable
}
