package com.dornero.pickuppoint.domain.abstraction.dto

import com.dornero.pickuppoint.abstraction.dto.PickUpPointInfo
import com.google.android.gms.maps.model.LatLng

/** A pick-up point of the results, with its number (1 for the first) and distance in metres. */
data class PickUpPointData(
    val pickupPoint: PickUpPointInfo,
    val pickUpPointNumber: Int,
    val distance: Int
)

/** The address searched, where the search placed it. */
data class SearchAddress(
    val address: String,
    val latitude: Double,
    val longitude: Double
)

/** The last search made: its address. */
data class SearchParameters(
    val searchAddress: SearchAddress
)

/** What a search found: the address placed and the points near it. */
data class PickUpPoints(
    val searchAddress: SearchAddress,
    val pickUpPoints: List<PickUpPointData>
)

object PickUpPointMappers {
    fun toPickUpPointPosition(pickupPoint: PickUpPointInfo): LatLng =
        LatLng(pickupPoint.latitude ?: 0.0, pickupPoint.longitude ?: 0.0)

    fun toSearchAddressPosition(address: SearchAddress): LatLng = LatLng(address.latitude, address.longitude)
}
