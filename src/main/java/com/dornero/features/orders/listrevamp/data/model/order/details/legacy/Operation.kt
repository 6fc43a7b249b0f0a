/*
 * Gson model for the operation nested in the legacy order-details parameters, with its id, code,
 * name, banner and logo.
 */
package com.dornero.features.orders.listrevamp.data.model.order.details.legacy

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred

@Keep
@StabilityInferred(parameters = 0)
data class Operation(
    val banner: String,
    val code: String,
    val id: Int,
    val logo: String,
    val name: String,
)
