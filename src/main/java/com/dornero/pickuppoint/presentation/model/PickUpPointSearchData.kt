/*
 * Models three kinds of pick-up point search as a closed set: an initial search with address, zip
 * code, coordinates and optional geocoder tracking data, a search by coordinates alone, and an
 * address search with an optional filter list.
 */
package com.dornero.pickuppoint.presentation.model

import com.google.android.gms.maps.model.LatLng
import com.dornero.pickuppoint.abstraction.dto.PickUpPointType
import geocoder.GeocoderTrackingData

internal sealed interface PickUpPointSearchData {
    data class InitialSearch(
        val searchAddress: String,
        val zipCode: String,
        val coordinates: LatLng,
        val geocoderTrackingData: GeocoderTrackingData?
    ) : PickUpPointSearchData

    data class LocationSearch(
        val coordinates: LatLng
    ) : PickUpPointSearchData

    data class AddressSearch(
        val searchAddress: String,
        val filters: List<PickUpPointType>?
    ) : PickUpPointSearchData
}
