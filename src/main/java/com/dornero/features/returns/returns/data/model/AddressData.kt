package com.dornero.features.returns.returns.data.model

/**
 * The address pick-up points are asked for around.
 */
data class AddressData(
    val firstName: String,
    val lastName: String,
    val address1: String,
    val address2: String,
    val zipCode: String,
    val city: String,
    val countryId: Int,
)
