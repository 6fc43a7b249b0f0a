/*
 * Holds the subscription ID and cancellation reason ID for an unsubscribe request.
 */
package com.dornero.features.postsales.communication.data.model

import androidx.annotation.Keep

@Keep
data class UnsubscriptionBodyRequest(
    val subscriptionId: Int,
    val cancelReasonId: Int
)
