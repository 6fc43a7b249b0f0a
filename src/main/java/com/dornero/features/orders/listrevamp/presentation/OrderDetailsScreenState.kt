/*
 * Outcome of loading order details: Success carries the legacy params with the order type, and
 * Error carries nothing.
 */
package com.dornero.features.orders.listrevamp.presentation

import com.dornero.features.orders.listrevamp.data.model.order.details.legacy.OrderDetailsLegacyParamsResponse

sealed interface OrderDetailsScreenState {
    data class Success(val params: OrderDetailsLegacyParamsResponse, val orderType: String) : OrderDetailsScreenState
    data object Error : OrderDetailsScreenState
}
