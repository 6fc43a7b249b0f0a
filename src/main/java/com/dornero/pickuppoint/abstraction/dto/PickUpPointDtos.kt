package com.dornero.pickuppoint.abstraction.dto

/** An opening or closing time of a pick-up point. */
interface OpeningHour {
    val hour: Int
    val minute: Int
    val nano: Int
    val second: Int
}

/** The opening hours of one day. */
interface OpeningHoursInfo {
    val day: String
    val firstOpening: OpeningHour?
    val firstClosing: OpeningHour?
    val secondOpening: OpeningHour?
    val secondClosing: OpeningHour?
}

/** A pick-up point: where it is, whose it is and when it opens. */
interface PickUpPointInfo {
    val additionalData: HashMap<String, String>?
    val address: String?
    val carrierId: String?
    val city: String?
    val countryCode: String?
    val carrierOfferId: String?
    val id: String
    val latitude: Double?
    val longitude: Double?
    val name: String?
    val provinceName: String?
    val type: PickUpPointType
    val zipCode: String?
    val openingInfo: List<OpeningHoursInfo>?
}

/** A pick-up point found by a search: its number in the results and its distance from the address searched. */
interface PickupPoint {
    val distance: Int
    val pickupPointInfo: PickUpPointInfo
    val pickUpPointNumber: Int
    var selected: Boolean
    val co2emission: Double?
}

/** What a pick-up point search is made with. */
interface PickUpPointSearchInfo {
    val countryCode: String
    val address: String
    val latitude: Double
    val longitude: Double
    val carrierOfferIds: List<Int>
    val zipCode: String
    val filters: List<PickUpPointType>
}
