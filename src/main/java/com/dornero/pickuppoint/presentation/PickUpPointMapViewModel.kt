/*
 * Drives the pick-up point map: it turns streams from the use case and interactor into LiveData
 * for the view, and tracks which markers are on the map and which one is selected. Streams are
 * subscribed on the io scheduler and delivered on the main scheduler. Selection changes are
 * subscribed in init, while the search and pick-up point streams start only when subscribeAll is
 * called. The view hands its GoogleMap back through onResultsUpdated and onLocationUpdated, which
 * draw markers, and through clickOnMarker and selectMarker, which move the highlight. Markers are
 * tied to points only by a title equal to pickupPoint.id, so the markers list and selectedPair
 * must follow whatever markers the interactor returns.
 */
package com.dornero.pickuppoint.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker as c
import com.dornero.pickuppoint.domain.abstraction.GoogleMapIconMarkerFactory
import com.dornero.pickuppoint.domain.abstraction.dto.PickUpPointData
import com.dornero.pickuppoint.domain.abstraction.dto.PickUpPointMappers
import com.dornero.pickuppoint.domain.abstraction.dto.SearchAddress
import com.dornero.pickuppoint.domain.abstraction.dto.SearchParameters
import com.dornero.pickuppoint.domain.abstraction.usecase.PickUpPointInteractor
import com.dornero.pickuppoint.domain.abstraction.usecase.PickUpPointUseCase
import com.dornero.pickuppoint.presentation.tracking.PickupPointErrorEventTracker
import com.dornero.pickuppoint.presentation.tracking.PickupPointEventTracker
import com.dornero.pickuppoint.ui.PickUpPointMapState
import com.garrinia.core.base.livedata.EventLiveData
import com.garrinia.core.base.scheduler.SchedulersProvider
import com.garrinia.core.base.viewmodel.BaseViewModel
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import timber.log.Timber

/**
 * Tracking calls are delegated to eventTracker and errorEventTracker, so the view model itself
 * exposes both tracker interfaces.
 */
class PickUpPointMapViewModel(
    private val useCase: PickUpPointUseCase,
    private val iconMarkerFactory: GoogleMapIconMarkerFactory,
    private val interactor: PickUpPointInteractor,
    private val eventTracker: PickupPointEventTracker,
    private val errorEventTracker: PickupPointErrorEventTracker,
    schedulers: SchedulersProvider
) : BaseViewModel(schedulers), PickupPointEventTracker by eventTracker, PickupPointErrorEventTracker by errorEventTracker {

    /**
     * Pick-up point markers currently on the map. They are matched to points by comparing title with
     * pickupPoint.id, and replaceMarker swaps entries in place.
     */
    private val markers: MutableList<c> = mutableListOf()
    /**
     * The highlighted point and its marker. It is null until showPickupPoints or updateMarkers
     * sets it, and its marker is the one given its plain icon back on the next selection change.
     */
    private var selectedPair: Pair<PickUpPointData, c>? = null
    private val mapStateData: MutableLiveData<PickUpPointMapState> = MutableLiveData()
    val mapStateLiveData: LiveData<PickUpPointMapState> = mapStateData
    /**
     * Fed by the selection observer set up in init.
     */
    private val pickUpPointData = EventLiveData<PickUpPointData>()
    val pickUpPointLiveData: LiveData<PickUpPointData> = pickUpPointData
    /**
     * Fed by the search observer once subscribeAll has run.
     */
    private val searchAddressData = EventLiveData<SearchAddress>()
    val searchAddressLiveData: LiveData<SearchAddress> = searchAddressData
    /**
     * Set by showSearchAddress, which clears the previous search marker before adding a new one,
     * so this code keeps at most one on the map.
     */
    private var searchMarker: c? = null

    init {
        subscribeToSelection()
    }

    private fun subscribeToSelection() {
        interactor.observeSelectionChanged()
            .subscribeOn(ioThread)
            .observeOn(mainThread)
            .subscribe(createSelectionObserver())
    }

    /**
     * Each observer hands its Disposable to disposables from BaseViewModel. Errors are only
     * logged, and after onError the stream emits nothing more.
     */
    private fun createSelectionObserver() = object : Observer<PickUpPointData> {
        override fun onComplete() = Unit

        override fun onSubscribe(d: Disposable) {
            disposables.add(d)
        }

        override fun onNext(pickUpPointData: PickUpPointData) {
            this@PickUpPointMapViewModel.pickUpPointData.setValue(pickUpPointData)
        }

        override fun onError(e: Throwable) {
            Timber.e(e)
        }
    }

    private fun subscribeToSearch() {
        useCase.observeSearch()
            .subscribeOn(ioThread)
            .observeOn(mainThread)
            .subscribe(createSearchObserver())
    }

    private fun createSearchObserver() = object : Observer<SearchParameters> {
        override fun onComplete() = Unit

        override fun onSubscribe(d: Disposable) {
            disposables.add(d)
        }

        override fun onNext(addressInfo: SearchParameters) {
            searchAddressData.setValue(addressInfo.searchAddress)
        }

        override fun onError(e: Throwable) {
            Timber.e(e)
        }
    }
    fun observeSearchAddressChanged(): LiveData<SearchAddress> = searchAddressLiveData

    /**
     * Each emitted list is wrapped into a map state by toMapState on the io scheduler before it
     * reaches mapStateData on the main scheduler.
     */
    private fun subscribeToPickUpPoints() {
        useCase.observePickUpPoints()
            .subscribeOn(ioThread)
            .map { toMapState(it) }
            .observeOn(mainThread)
            .subscribe(createMapStateObserver())
    }

    private fun createMapStateObserver() = object : Observer<PickUpPointMapState> {
        override fun onComplete() = Unit

        override fun onSubscribe(d: Disposable) {
            disposables.add(d)
        }

        override fun onNext(pickUpPointMapState: PickUpPointMapState) {
            mapStateData.value = pickUpPointMapState
        }

        override fun onError(t: Throwable) {
            Timber.e(t)
        }
    }

    fun observerPickUpPointChanged(): LiveData<PickUpPointData> = pickUpPointLiveData

    fun observeMapStateChanged(): LiveData<PickUpPointMapState> = mapStateLiveData

    /**
     * Nothing checks for an earlier subscription, so each call subscribes both streams again.
     */
    fun subscribeAll() {
        subscribeToSearch()
        subscribeToPickUpPoints()
    }

    /**
     * A click on the selected marker (same title) is only forwarded to the interactor. A click on
     * a marker that matches no point in the current success state is also only forwarded. Any
     * other click moves the highlight through updateMarkers, and the previous selection gets its
     * plain icon back.
     */
    fun clickOnMarker(googleMap: GoogleMap?, marker: c) {
        googleMap ?: return
        val pickUpPoint = findPickUpPointFor(marker)
        var oldPair: Pair<PickUpPointData, c>? = selectedPair
        if (oldPair != null) {
            if (!sameMarker(
                    oldPair.second,
                    marker
                )
            ) {
                oldPair = Pair(
                    oldPair.first,
                    oldPair.second
                )
            } else {
                interactor.onMarkerClicked(
                        googleMap,
                        oldPair.second
                )
                return
            }
        }
        when (pickUpPoint) {
            null -> {
                interactor.onMarkerClicked(googleMap, marker)
            }
            else -> {
                val newPair = Pair(pickUpPoint, marker)
                updateMarkers(googleMap, newPair, oldPair)
            }
        }
    }

    /**
     * Same flow as clickOnMarker, but keyed by point id. Reselecting the current point forwards a
     * click on its marker; otherwise the point's marker is looked up in markers. Here newPair
     * holds the previous selection and is passed to updateMarkers as the one to restore.
     */
    fun selectMarker(googleMap: GoogleMap, pickUpPointData: PickUpPointData) {
        val oldPair = selectedPair
        var newPair: Pair<PickUpPointData, c>? = null
        if (oldPair != null) {
            val isSelectedPickUpPoint = pickUpPointData.pickupPoint.id == oldPair.first.pickupPoint.id
            if (!isSelectedPickUpPoint) {
                newPair = oldPair
            } else {
                interactor.onMarkerClicked(googleMap, oldPair.second)
                return
            }
        }
        val newMarker =
            findMarkerFor(pickUpPointData)
        // A point with no marker whose title matches its id is ignored, and the selection stays
        // unchanged.
        if (newMarker != null) {
            val selectedMarker =
                Pair(pickUpPointData, newMarker)
            updateMarkers(googleMap, selectedMarker, newPair)
        }
    }

    /**
     * With a null map the address is dropped and nothing is drawn.
     */
    fun onLocationUpdated(googleMap: GoogleMap?, addressInfo: SearchAddress) {
        googleMap ?: return
        showSearchAddress(googleMap, addressInfo)
    }

    fun onResultsUpdated(googleMap: GoogleMap?, pickUpPointList: List<PickUpPointData>) {
        googleMap ?: return
        showPickupPoints(googleMap, pickUpPointList)
    }

    // Gives the previously selected marker its plain icon back and highlights the new one.
    private fun updateMarkers(
        googleMap: GoogleMap,
        newMarker: Pair<PickUpPointData, c>,
        oldMarker: Pair<PickUpPointData, c>?
    ) {
        // Each pair puts a marker now on the map next to the options built for it. For example,
        // moving from point A to point B yields (A's marker, plain icon for A) and (B's marker,
        // selected icon for B).
        val restoredMarkerPair = if (oldMarker == null) {
            null
        } else {
            Pair(
                oldMarker.second,
                iconMarkerFactory.createMarker(PickUpPointMappers.toPickUpPointPosition(oldMarker.first.pickupPoint),
                    oldMarker.first.pickupPoint.id,
                    oldMarker.first.pickUpPointNumber)
            )
        }

        val newPair =
            Pair(
                newMarker.second,
                iconMarkerFactory.createSelectedMarker(PickUpPointMappers.toPickUpPointPosition(newMarker.first.pickupPoint),
                    newMarker.first.pickupPoint.id,
                    newMarker.first.pickUpPointNumber)
            )

        // The markers returned here replace their entries in markers by title, so later lookups use
        // them.
        val newPoints = interactor.onMarkersChanged(
            googleMap,
            newPair,
            restoredMarkerPair
        )
        newPoints.forEach {
            // The returned marker whose title equals the new point's id becomes the selected one, so
            // selectedPair follows the replacement.
            if (it.title == newMarker.first.pickupPoint.id) {
                selectedPair =
                    Pair(newMarker.first, it)
            }
            // A returned marker whose title is not already in markers is not added to it.
            replaceMarker(it)
        }
        // The interactor hears of the new point only after markers and selectedPair are updated.
        interactor.onPointSelected(newMarker.first)
    }

    private fun showSearchAddress(googleMap: GoogleMap, address: SearchAddress) {
        searchMarker?.let { interactor.onClearMarker(it) }
        searchMarker = PickUpPointMappers.toSearchAddressPosition(address).let {
            interactor.onAddSearchMarker(
                googleMap,
                iconMarkerFactory.createSearchAddressMarker(it)
            )
        }
    }

    /**
     * Rebuilds every pick-up point marker in input order. For [A, B, C], A gets the selected icon
     * and becomes selectedPair, while B and C get plain icons. On an empty list all markers are
     * cleared and selectedPair keeps its previous value.
     */
    private fun showPickupPoints(googleMap: GoogleMap, pickupPoints: List<PickUpPointData>) {
        markers.forEach { interactor.onClearMarker(it) }
        markers.clear()
        pickupPoints.forEachIndexed { index, pickUpPointData ->
            when (index) {
                // The first pick-up point starts out selected.
                0 -> {
                    val newMarker =
                        interactor
                            .onAddMarker(
                                googleMap,
                                iconMarkerFactory.createSelectedMarker(PickUpPointMappers.toPickUpPointPosition(pickUpPointData.pickupPoint),
                                    pickUpPointData.pickupPoint.id,
                                    pickUpPointData.pickUpPointNumber)
                            )
                    selectedPair = Pair(pickUpPointData, newMarker)
                    markers.add(newMarker)
                    interactor.onPointSelected(pickUpPointData)
                }
                else -> {
                    val newMarker =
                        interactor.onAddMarker(
                            googleMap,
                            iconMarkerFactory.createMarker(PickUpPointMappers.toPickUpPointPosition(pickUpPointData.pickupPoint),
                                pickUpPointData.pickupPoint.id,
                                pickUpPointData.pickUpPointNumber)
                        )
                    markers.add(newMarker)
                }
            }
        }
    }

    /**
     * Two markers are the same when their titles match, whatever the instance.
     */
    private fun sameMarker(one: c, two: c): Boolean = one.title == two.title

    /**
     * Only the first entry with a matching title is swapped; with no match the list stays
     * unchanged.
     */
    private fun replaceMarker(new: c) {
        markers.run {
            val iterator = listIterator()
            while (iterator.hasNext()) {
                if (iterator.next().title == new.title) {
                    iterator.set(new)
                    break
                }
            }
        }
    }

    /**
     * Returns null when no state is set yet, when the state is not a success state, when
     * pickUpPoints is null, or when no id equals the marker title.
     */
    private fun findPickUpPointFor(marker: c): PickUpPointData? =
        mapStateLiveData.value?.let {
            if (it is PickUpPointMapState.PickUpPointMapSuccess) {
                it.pickUpPoints?.find { data -> marker.title == data.pickupPoint.id }
            } else {
                null
            }
        }

    private fun findMarkerFor(data: PickUpPointData): c? {
        return markers.find { data.pickupPoint.id == it.title }
    }

    /**
     * An existing success state keeps its other fields and gets only the new list; an absent or
     * different state becomes a fresh success state holding the list. The current value is read
     * each time a list is mapped.
     */
    private fun toMapState(result: List<PickUpPointData>) =
        mapStateLiveData.value.let {
            if (it is PickUpPointMapState.PickUpPointMapSuccess)
                it.copy(pickUpPoints = result)
            else
                PickUpPointMapState.PickUpPointMapSuccess(result)
        }
}
