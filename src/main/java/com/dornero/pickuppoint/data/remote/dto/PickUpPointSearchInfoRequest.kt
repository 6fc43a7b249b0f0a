/*
 * Bundles the inputs of a pick-up point search behind the PickUpPointSearchInfo interface; only
 * country code and coordinates have no default.
 */
package com.dornero.pickuppoint.data.remote.dto

import androidx.annotation.Keep
import com.dornero.pickuppoint.abstraction.dto.PickUpPointSearchInfo
import com.dornero.pickuppoint.abstraction.dto.PickUpPointType

@Keep
data class PickUpPointSearchInfoRequest(
    override val countryCode: String,
    override val address: String = "",
    override val latitude: Double,
    override val longitude: Double,
    override val carrierOfferIds: List<Int> = listOf(),
    val returnServiceIds: List<Int> = listOf(),
    override val zipCode: String = "",
    override val filters: List<PickUpPointType> = listOf()
) : PickUpPointSearchInfo
