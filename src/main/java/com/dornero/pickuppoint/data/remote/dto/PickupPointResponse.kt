/*
 * Maps one pick-up point entry of a Gson-parsed response onto the PickupPoint interface, with the
 * JSON key pickupPoint filling pickupPointInfo.
 */
package com.dornero.pickuppoint.data.remote.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.dornero.pickuppoint.abstraction.dto.PickupPoint

/**
 * selected is the only var, so callers can flip it after parsing; co2emission may be null.
 */
@Keep
internal data class PickupPointResponse(
    override val distance: Int,
    @SerializedName("pickupPoint")override val pickupPointInfo: PickUpPointInfoResponse,
    override val pickUpPointNumber: Int,
    override var selected: Boolean = false,
    override val co2emission: Double? = null,
) : PickupPoint
