package com.garrinia.ws.requestbodies

import androidx.annotation.Keep

/**
 * Body of POST 2.0/member/rating/updateStatus: the member's answer to the rating sheet (1 rated, 2 declined).
 */
@Keep
data class UpdateRatingStatusBody(val ratingStatus: Int)
