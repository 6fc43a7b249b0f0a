package com.dornero.address.abstraction.dto

/**
 * One of the member's addresses as the address feature hands it around: the network model
 * (AddressAPI) implements it; the screens read it.
 */
interface Address {
    val addressAlias: String
    val addressDetails: String
    val addressExtras: String?
    val city: String
    val companyName: String
    val countryCode: String
    val digicode: String
    val favourite: Boolean
    val firstName: String
    val id: String
    val lastName: String
    val latitude: String
    val longitude: String
    val memberId: String
    val phone: String
    val zipCode: String
    val valid: Boolean
}
