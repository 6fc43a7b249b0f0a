package com.dornero.pickuppoint.domain.abstraction

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions

/** The markers of the pick-up point map: a point's (titled with its id), the selected point's and the address searched. */
interface GoogleMapIconMarkerFactory {
    fun createMarker(position: LatLng, id: String, number: Int): MarkerOptions
    fun createSelectedMarker(position: LatLng, id: String, number: Int): MarkerOptions
    fun createSearchAddressMarker(position: LatLng): MarkerOptions
}
