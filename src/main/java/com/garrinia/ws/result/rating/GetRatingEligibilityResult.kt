package com.garrinia.ws.result.rating

import androidx.annotation.Keep
import com.garrinia.ws.result.WsMsgResult

/**
 * The member's app-rating eligibility; rating is absent when the server gives none.
 */
@Keep
data class GetRatingEligibilityResult(@JvmField val rating: Rating?) : WsMsgResult() {

    @Keep
    data class Rating(@JvmField val isEligible: Boolean)
}
