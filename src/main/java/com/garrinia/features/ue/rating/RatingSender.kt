/*
 * Wraps RatingService for a fixed ratingType. observeEligibility resolves the member id, asks the
 * service and reduces the reply to a Boolean, while updateStatus posts a status body.
 */
package com.garrinia.features.ue.rating

import com.garrinia.datasource.MemberDataSource
import com.garrinia.ws.requestbodies.UpdateRatingStatusBody
import com.garrinia.ws.result.rating.GetRatingEligibilityResult
import com.garrinia.ws.service.RatingService
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.SingleSource

class RatingSender(
    val ratingService: RatingService,
    val ratingType: Int
) {

    fun observeEligibility(): Single<Boolean> {
        // Any failure along the chain, whether in the id lookup or the request, becomes false, so
        // this Single does not signal errors.
        return MemberDataSource.getAsyncMemberId()
                .flatMap(this::requestEligibility)
                .map(this::isEligible)
                .onErrorReturnItem(false)
    }

    private fun requestEligibility(memberId: Int): SingleSource<GetRatingEligibilityResult> {
        return ratingService.getEligibility(ratingType, memberId)
    }

    private fun isEligible(result: GetRatingEligibilityResult): Boolean {
        val rating = result.rating
        // A missing rating object counts as not eligible.
        return rating != null && rating.isEligible
    }

    fun updateStatus(ratingStatus: Int): Completable {
        return ratingService.updateStatus(UpdateRatingStatusBody(ratingStatus))
    }

}
