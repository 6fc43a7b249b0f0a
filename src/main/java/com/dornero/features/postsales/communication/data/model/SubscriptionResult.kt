package com.dornero.features.postsales.communication.data.model

import androidx.annotation.Keep

/**
 * The member's subscriptions.
 */
@Keep
data class SubscriptionResult(
    val datas: List<Subscription>
)
