package com.dornero.features.postsales.communication.data.model

import androidx.annotation.Keep

/**
 * Subscription changes: typology detail id (as text) -> 1 on, 0 off.
 */
@Keep
data class SubscriptionRequest(
    val paramsMap: Map<String, Int>
)
