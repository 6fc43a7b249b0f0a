package com.dornero.features.postsales.communication.data.model

import androidx.annotation.Keep

/**
 * A change's answer: result 1 when it was saved.
 */
@Keep
data class SubscriptionResponse(
    val result: Int
)
