package com.dornero.pickuppoint.ui

import com.dornero.pickuppoint.presentation.model.PickUpPointItem

sealed class PickUpPointListState {
    /**
     * The response to the PickUpPoint is not received yet
     */
    object PickUpPointListLoading : PickUpPointListState()

    /**
     * The PickUpPoint list is not retrieved
     */
    object PickUpPointListError : PickUpPointListState()

    /**
     * The PickUpPoint list is empty
     */
    object PickUpPointListEmpty : PickUpPointListState()

    /**
     * The PickUpPoint list is retrieved
     *
     * @param pickUpPoints the list of pickup points
     */
    class PickUpPointListSuccess(val pickUpPoints: List<PickUpPointItem>) : PickUpPointListState() {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // Equality and hashCode depend only on list contents, so two successes with equal
            // lists compare equal.
            if (other !is PickUpPointListSuccess) return false

            if (pickUpPoints != other.pickUpPoints) return false

            return true
        }

        override fun hashCode(): Int {
            return pickUpPoints.hashCode()
        }

        override fun toString(): String {
            // Short name used in logs.
            return "Success(pickupPoints=$pickUpPoints)"
        }
    }
}
