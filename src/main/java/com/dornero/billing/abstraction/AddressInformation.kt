package com.dornero.billing.abstraction

/** The billing address the billing form shows and sends. */
data class AddressInformation(
    val id: String,
    val firstName: String,
    val lastName: String,
    val addressDetails: String,
    val zipCode: String,
    val city: String,
    val phone: String,
    val addressExtras: String?,
    val countryCode: String
)
