/*
 * Closed set of states a pick-up point search can report: loading, success, a filter list, or an
 * error.
 */
package com.dornero.pickuppoint.ui

import com.dornero.pickuppoint.abstraction.dto.PickUpPointType

sealed interface PickUpPointSearchState {
    /**
     * Error is a plain interface, not sealed, so a when over these states must match Error as a
     * whole rather than only ModalError and NotificationError.
     */
    interface Error : PickUpPointSearchState {
        data object ModalError: Error
        data object NotificationError: Error
    }

    data class Filters (
        val filters: List<PickUpPointType>
    ) : PickUpPointSearchState

    data object Success : PickUpPointSearchState
    data object Loading : PickUpPointSearchState
}
