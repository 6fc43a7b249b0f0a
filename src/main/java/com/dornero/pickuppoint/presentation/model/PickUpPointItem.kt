package com.dornero.pickuppoint.presentation.model

import com.dornero.pickuppoint.domain.abstraction.dto.PickUpPointData

/** A row of the pick-up point list: the point, and whether it is the one selected. */
data class PickUpPointItem(
    val pickUpPoint: PickUpPointData,
    val selected: Boolean
)
