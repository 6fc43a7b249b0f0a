package com.dornero.orderpipe.abstraction.dto

/** An address of the order pipe (the checkout's billing address and delivery addresses): the members they override and read. */
interface Address {
    val id: String
    val firstName: String
    val lastName: String
    val addressDetails: String
    val zipCode: String
    val city: String
    val phone: String
    val countryCode: String
    val addressExtras: String?
}
