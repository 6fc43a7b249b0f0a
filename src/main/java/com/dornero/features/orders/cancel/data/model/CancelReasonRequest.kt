/*
 * Request body carrying an optional cancellation reason string.
 */
package com.dornero.features.orders.cancel.data.model

import androidx.annotation.Keep

@Keep
data class CancelReasonRequest(
    val reason: String?
)
