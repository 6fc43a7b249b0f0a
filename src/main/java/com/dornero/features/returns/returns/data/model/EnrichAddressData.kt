package com.dornero.features.returns.returns.data.model

/**
 * An address of the member's address book as the web service sends it, most recently used first.
 */
data class EnrichAddressData(
    val id: Long?,
    val firstName: String?,
    val lastName: String?,
    val address1: String?,
    val address2: String?,
    val zipCode: String?,
    val city: String?,
    val countryId: Int?,
)
