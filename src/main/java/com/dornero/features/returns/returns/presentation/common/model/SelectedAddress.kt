package com.dornero.features.returns.returns.presentation.common.model

/**
 * The address pick-up points are shown around.
 */
data class SelectedAddress(
    val firstName: String,
    val lastName: String,
    val address1: String,
    val address2: String,
    val zipCode: String,
    val city: String,
    val countryId: Int,
)
