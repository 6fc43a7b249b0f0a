package com.dornero.features.returns.returns.data.model

/**
 * A pick-up point as the returns web service sends it.
 */
data class PickupPointData(
    val id: String?,
    val pointOfInterestId: Int?,
    val proximity: Float?,
    val inseeCode: String?,
    val companyName: String?,
    val deliveryCarrier: DeliveryCarrierData?,
    val name: String?,
    val lastName: String?,
    val address1: String?,
    val address2: String?,
    val address3: String?,
    val zipCode: String?,
    val city: String?,
    val digicode: String?,
    val floor: String?,
    val state: String?,
    val countryId: Int?,
    val countryName: String?,
    val phoneNumber: String?,
    val latitude: Double?,
    val longitude: Double?,
    val telephone: String?,
    val pickUpHoursLabel: String?,
    val email: String?,
    val schedules: List<PickupPointOpenHoursData>?,
    val deliveryMode: Int?,
)
