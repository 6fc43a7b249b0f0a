/*
 * Result of a cancellation: order id, price, status texts and operation codes, with the date kept
 * as a string.
 */
package com.dornero.features.orders.cancel.data.model

import androidx.annotation.Keep

@Keep
data class CancellationStatusResponse(
    val date: String,
    val operationCode: String,
    val operationName: String,
    val orderId: Long,
    val price: Double,
    val status: String,
    val statusKey: String
)
