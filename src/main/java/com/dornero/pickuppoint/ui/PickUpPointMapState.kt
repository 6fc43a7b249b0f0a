package com.dornero.pickuppoint.ui

import com.dornero.pickuppoint.domain.abstraction.dto.PickUpPointData

sealed class PickUpPointMapState {
    /**
     * The PickUpPoint list is retrieved
     *
     * @param pickUpPoints the list of pickup points
     */
    data class PickUpPointMapSuccess(val pickUpPoints: List<PickUpPointData>) : PickUpPointMapState() {
        /**
         * Gives the same "Success(...)" form as the list state.
         */
        override fun toString(): String {
            return "Success(pickupPoints=$pickUpPoints)"
        }
    }
}
