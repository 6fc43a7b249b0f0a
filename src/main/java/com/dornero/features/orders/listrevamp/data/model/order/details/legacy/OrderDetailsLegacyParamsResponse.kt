/*
 * Gson model for the legacy order-details parameters: order id and URL, a numeric status,
 * eligibility and button flags, and an optional operation. JSON keys match field names except
 * orderDate, which reads the capitalised OrderDate key.
 */
package com.dornero.features.orders.listrevamp.data.model.order.details.legacy

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

@Keep
@StabilityInferred(parameters = 0)
data class OrderDetailsLegacyParamsResponse(
    val urlOrder: String,

    val orderId: Int,

    val canBeReturned: Boolean,

    val eligibleToRegain: Boolean,

    val eligibleToRegainOwnership: Boolean,

    val operation: Operation?,

    val status: Int,

    @SerializedName("OrderDate") val orderDate: String?,

    val showCancelButton: Boolean,

    val isPrivaliaPastOrder: Boolean,

    val isVexPastOrder: Boolean,

    val physicalOrder: Boolean
)
