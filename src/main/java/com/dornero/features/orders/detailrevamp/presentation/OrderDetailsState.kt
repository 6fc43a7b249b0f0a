/*
 * Loading, error or success states of the order details screen; only a successful fetch carries
 * data.
 */
package com.dornero.features.orders.detailrevamp.presentation

import androidx.compose.runtime.internal.StabilityInferred

import com.dornero.features.orders.detailrevamp.domain.dto.OrderDetails

sealed interface OrderDetailsState {

    @StabilityInferred(parameters = 0)
    data object Loading : OrderDetailsState

    @StabilityInferred(parameters = 0)
    data object Error : OrderDetailsState

    /**
     * Holds the fetched OrderDetails that the screen renders.
     */
    @StabilityInferred(parameters = 1)
    data class FetchSuccess(val orderDetails: OrderDetails) : OrderDetailsState
}
