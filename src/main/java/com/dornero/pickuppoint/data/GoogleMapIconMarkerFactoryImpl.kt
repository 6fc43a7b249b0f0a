/*
 * Each call returns new options and keeps no state. A point's id goes in the title and its number,
 * as text, in the snippet, so both can be read back from the marker.
 */
package com.dornero.pickuppoint.data

import com.dornero.pickuppoint.domain.abstraction.GoogleMapIconMarkerFactory
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions

/** The map's markers: the maps library's default pin, coloured (selected point, other points, address searched). */
class GoogleMapIconMarkerFactoryImpl : GoogleMapIconMarkerFactory {
    override fun createMarker(position: LatLng, id: String, number: Int): MarkerOptions =
        MarkerOptions().position(position).title(id).snippet(number.toString())
            .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE))

    /**
     * zIndex 1 draws this marker above the unselected ones, which keep the default of 0, where
     * they overlap.
     */
    override fun createSelectedMarker(position: LatLng, id: String, number: Int): MarkerOptions =
        MarkerOptions().position(position).title(id).snippet(number.toString())
            .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED)).zIndex(1f)

    /**
     * Carries no title or snippet, so it holds no pick-up point id.
     */
    override fun createSearchAddressMarker(position: LatLng): MarkerOptions =
        MarkerOptions().position(position).icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN))
}
