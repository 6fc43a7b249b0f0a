package com.dornero.features.returns.returns.domain.model

/**
 * A postal address, the one pick-up points are looked for around.
 */
data class Address(
    val firstName: String,
    val lastName: String,
    val address1: String,
    val address2: String,
    val zipCode: String,
    val city: String,
    val countryId: Int,
)
