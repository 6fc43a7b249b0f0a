package com.dornero.pickuppoint.presentation.model

/** A search for the pick-up points of [carriedIds] around [address] in [countryCode]. */
data class SearchModel(
    val countryCode: String,
    val address: String,
    val carriedIds: List<String>
)
