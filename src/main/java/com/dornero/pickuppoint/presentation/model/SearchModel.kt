package com.dornero.pickuppoint.presentation.model

import com.dornero.pickuppoint.abstraction.dto.PickUpPointType

/** A search for the pick-up points of [carriedIds] around [address] in [countryCode], of the types in [filters] (none: all). */
data class SearchModel(
    val countryCode: String,
    val address: String,
    val carriedIds: List<String>,
    val filters: List<PickUpPointType> = emptyList()
)
