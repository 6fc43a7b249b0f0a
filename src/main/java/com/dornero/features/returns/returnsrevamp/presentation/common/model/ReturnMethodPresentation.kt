package com.dornero.features.returns.returnsrevamp.presentation.common.model

import com.dornero.features.returns.returnsrevamp.domain.model.TimeSlot

/**
 * How the parcel leaves the member: picked up at an address, or dropped at a drop-off point.
 */
sealed class ReturnMethodPresentation {

    data class HomePickup(
        val address: String?,
        val timeSlot: TimeSlot? = null,
        val deliveryDate: String? = null,
    ) : ReturnMethodPresentation()

    object DropPoint : ReturnMethodPresentation()
}
