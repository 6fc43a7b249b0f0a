package com.dornero.pickuppoint.domain.abstraction.usecase

import com.dornero.pickuppoint.domain.abstraction.dto.PickUpPointData
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import io.reactivex.Observable

/**
 * What the map and the list of one screen tell each other: a point selected on the map
 * ([onPointSelected], read by the list) and a point selected in the list ([onSelectionChanged], read by the map);
 * and the map's markers.
 */
interface PickUpPointInteractor {
    fun observeSelectionChanged(): Observable<PickUpPointData>
    fun observePointSelected(): Observable<PickUpPointData>
    fun onSelectionChanged(pickUpPointData: PickUpPointData)
    fun onPointSelected(pickUpPointData: PickUpPointData)
    fun onMarkerClicked(googleMap: GoogleMap, marker: Marker)
    fun onMarkersChanged(googleMap: GoogleMap, newMarker: Pair<Marker, MarkerOptions>, restoredMarker: Pair<Marker, MarkerOptions>?): List<Marker>
    fun onClearMarker(marker: Marker)
    fun onAddSearchMarker(googleMap: GoogleMap, options: MarkerOptions): Marker
    fun onAddMarker(googleMap: GoogleMap, options: MarkerOptions): Marker
}
