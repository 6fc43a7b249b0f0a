package com.dornero.features.returns.returns.domain.model

/**
 * A pick-up point where a return parcel can be dropped; [proximity] is its distance from the
 * address it was looked up for.
 */
data class PickupPoint(
    val id: String,
    val pointOfInterestId: Int,
    val proximity: Float,
    val inseeCode: String,
    val companyName: String,
    val deliveryCarrier: DeliveryCarrier?,
    val name: String,
    val lastName: String,
    val address1: String,
    val address2: String,
    val address3: String,
    val zipCode: String,
    val city: String,
    val digicode: String,
    val floor: String,
    val state: String,
    val countryId: Int,
    val countryName: String,
    val phoneNumber: String,
    val latitude: Double,
    val longitude: Double,
    val telephone: String,
    val pickUpHoursLabel: String,
    val email: String,
    val openHoursList: List<PickupPointOpenHours>,
    val deliveryMode: Int,
)
