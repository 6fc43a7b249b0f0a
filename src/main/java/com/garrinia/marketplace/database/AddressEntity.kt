package com.garrinia.marketplace.database

/** An address stored with a chosen shipping option (see [DeliveryModesDataSource]). */
class AddressEntity(
    val id: Int,
    val addressName: String?,
    val firstName: String?,
    val lastName: String?,
    val company: String?,
    val address1: String?,
    val address2: String?,
    val address3: String?,
    val zipCode: String?,
    val city: String?,
    val phone: String?,
    val carrierPickupPointId: String?,
    val floor: Int?,
    val digicode: String?
)
