/*
 * Relays selections between the map and the list, and drives the map's markers and camera. Two
 * PublishSubjects hold the only state. onSelectionChanged and onPointSelected push into them, and
 * an observer gets only what is pushed after it subscribes, with nothing replayed. A marker change
 * removes each old marker, adds a new one from its options, then moves the camera to the last
 * marker added.
 */
package com.dornero.pickuppoint.domain.interaction

import com.dornero.pickuppoint.domain.abstraction.dto.PickUpPointData
import com.dornero.pickuppoint.domain.abstraction.usecase.PickUpPointInteractor
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class PickUpPointInteractorImpl : PickUpPointInteractor {
    private val selectionChanged = PublishSubject.create<PickUpPointData>()
    private val pointSelected = PublishSubject.create<PickUpPointData>()

    override fun observeSelectionChanged(): Observable<PickUpPointData> = selectionChanged

    override fun observePointSelected(): Observable<PickUpPointData> = pointSelected

    override fun onSelectionChanged(pickUpPointData: PickUpPointData) = selectionChanged.onNext(pickUpPointData)

    override fun onPointSelected(pickUpPointData: PickUpPointData) = pointSelected.onNext(pickUpPointData)

    override fun onMarkerClicked(googleMap: GoogleMap, marker: Marker) {
        googleMap.animateCamera(CameraUpdateFactory.newLatLng(marker.position))
    }

    /**
     * The restored marker comes first and the new one last, so the camera ends on the new marker.
     * With a restored marker the result is [restored, new], without one it is [new], and last()
     * always has an element.
     */
    override fun onMarkersChanged(
        googleMap: GoogleMap,
        newMarker: Pair<Marker, MarkerOptions>,
        restoredMarker: Pair<Marker, MarkerOptions>?
    ): List<Marker> = listOfNotNull(restoredMarker, newMarker).map { (old, options) ->
        old.remove()
        onAddMarker(googleMap, options)
    }.also { onMarkerClicked(googleMap, it.last()) }

    override fun onClearMarker(marker: Marker) = marker.remove()

    override fun onAddSearchMarker(googleMap: GoogleMap, options: MarkerOptions): Marker =
        checkNotNull(googleMap.addMarker(options)).also { onMarkerClicked(googleMap, it) }

    override fun onAddMarker(googleMap: GoogleMap, options: MarkerOptions): Marker = checkNotNull(googleMap.addMarker(options))
}
