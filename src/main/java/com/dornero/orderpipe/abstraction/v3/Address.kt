// Written from its implementations in the build (repository/data/remote/coco/model): the v3 cart API model.
package com.dornero.orderpipe.abstraction.v3

interface Address {
    val id: String
    val addressDetails: String
    val addressExtras: String?
    val city: String
    val firstName: String
    val lastName: String
    val phone: String
    val zipCode: String
    val carrierId: String?
    val companyName: String?
    val countryCode: String
    val latitude: Double?
    val longitude: Double?
}
