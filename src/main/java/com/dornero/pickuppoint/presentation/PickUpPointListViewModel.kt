/*
 * Keeps the list's state in LiveData fed by the search use case and the shared interactor. Found
 * points become rows with the first one selected. A point picked on the map arrives through the
 * interactor and is passed on as an event, while a row picked here rewrites the selection and goes
 * back to the interactor. Confirming hands the point to the use case off the main thread and ends
 * in either a finish event or the error state.
 */
package com.dornero.pickuppoint.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dornero.pickuppoint.domain.abstraction.dto.PickUpPointData
import com.dornero.pickuppoint.domain.abstraction.usecase.PickUpPointInteractor
import com.dornero.pickuppoint.domain.abstraction.usecase.PickUpPointUseCase
import com.dornero.pickuppoint.presentation.model.PickUpPointItem
import com.dornero.pickuppoint.presentation.tracking.PickupPointErrorEventTracker
import com.dornero.pickuppoint.presentation.tracking.PickupPointEventTracker
import com.dornero.pickuppoint.ui.PickUpPointListState
import com.garrinia.core.base.livedata.EventLiveData
import com.garrinia.core.base.scheduler.SchedulersProvider
import com.garrinia.core.base.viewmodel.BaseViewModel
import timber.log.Timber

/**
 * The list half of the pick-up point screen: the points found (the first selected), a point selected on the map
 * ([pickUpPointLiveData]), a row selected (told to the map) and the point confirmed, sent as the cart's delivery
 * point before the screen closes ([finishLiveData]).
 */
class PickUpPointListViewModel(
    private val useCase: PickUpPointUseCase,
    private val interactor: PickUpPointInteractor,
    private val eventTracker: PickupPointEventTracker,
    private val errorEventTracker: PickupPointErrorEventTracker,
    schedulers: SchedulersProvider
) : BaseViewModel(schedulers) {

    /**
     * Loading holds until the first list of points or an error arrives.
     */
    private val listState = MutableLiveData<PickUpPointListState>(PickUpPointListState.PickUpPointListLoading)
    val listStateLiveData: LiveData<PickUpPointListState> = listState
    private val pickUpPointData = EventLiveData<PickUpPointData>()
    val pickUpPointLiveData: LiveData<PickUpPointData> = pickUpPointData
    private val finishData = EventLiveData<Unit>()
    val finishLiveData: LiveData<Unit> = finishData

    init {
        // Points [A, B] give rows [A selected, B not], and an empty list shows the empty state. An
        // error ends this subscription, so later results no longer reach the list.
        useCase.observePickUpPoints()
            .observeOn(mainThread)
            .subscribe({ points ->
                listState.value = if (points.isEmpty()) {
                    PickUpPointListState.PickUpPointListEmpty
                } else {
                    PickUpPointListState.PickUpPointListSuccess(points.mapIndexed { index, point -> PickUpPointItem(point, index == 0) })
                }
            }, { listState.value = PickUpPointListState.PickUpPointListError })
            .addToDisposables()
        interactor.observePointSelected()
            .observeOn(mainThread)
            .subscribe({ pickUpPointData.setValue(it) }, Timber::e)
            .addToDisposables()
    }

    fun selectPickUpPoint(pickUpPoint: PickUpPointData, currentList: List<PickUpPointItem>) {
        // The state is rebuilt only when the point is not already the selected row. With [A
        // selected, B], picking B gives [A, B selected], while picking A again keeps the state. A
        // point whose id is in no row leaves every row unselected.
        if (currentList.none { it.selected && it.pickUpPoint.pickupPoint.id == pickUpPoint.pickupPoint.id }) {
            listState.value = PickUpPointListState.PickUpPointListSuccess(
                currentList.map { it.copy(selected = it.pickUpPoint.pickupPoint.id == pickUpPoint.pickupPoint.id) }
            )
        }
        // The map is told in every case, even when the row was already selected.
        interactor.onSelectionChanged(pickUpPoint)
    }

    /** A highlighted row is the selected one. */
    fun highlightPickUpPoint(pickUpPoint: PickUpPointData, currentList: List<PickUpPointItem>) =
        selectPickUpPoint(pickUpPoint, currentList)

    fun confirmPickUpPoint(pickUpPoint: PickUpPointData) {
        useCase.choosePickUpPoint(pickUpPoint)
            .subscribeOn(ioThread)
            .observeOn(mainThread)
            .subscribe({ finishData.setValue(Unit) }, {
                Timber.e(it)
                errorEventTracker.trackDeliverError()
                listState.value = PickUpPointListState.PickUpPointListError
            })
            .addToDisposables()
    }

    fun trackShown() = eventTracker.trackViewPage()

    fun trackError() = errorEventTracker.trackDisplayError()

    fun trackEmpty() = errorEventTracker.trackSearchError()

    fun trackConfirm() = eventTracker.trackDeliveryHereClick()
}
