package com.dornero.features.postsales.communication.data.model

import androidx.annotation.Keep

/**
 * One of the member's subscriptions (privacy, personalization …): whether it is on, and the typology detail
 * id a change is sent under (SubscriptionRequest.paramsMap).
 */
@Keep
data class Subscription(
    val subscriptionId: Int,
    val typologySubDetailId: Int,
    val isEnabled: Boolean
)
