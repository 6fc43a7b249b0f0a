/*
 * Runs an address search and turns its outcome into effects for the search screen. searchByAddress
 * packs its arguments into a SearchModel, and searchWithModel subscribes to the use case on the io
 * scheduler and delivers on the main scheduler. Every search first emits PickUpPointEffectDismiss,
 * then one effect for the result. Navigation effects go to noResultLiveData and are tracked as
 * search errors; the rest go to mapStateLiveData.
 */
package com.dornero.pickuppoint.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dornero.pickuppoint.domain.abstraction.dto.PickUpPoints
import com.dornero.pickuppoint.domain.abstraction.usecase.PickUpPointUseCase
import com.dornero.pickuppoint.abstraction.dto.SearchAddressException
import com.dornero.pickuppoint.abstraction.dto.PickUpPointType
import com.dornero.pickuppoint.presentation.model.SearchModel
import com.dornero.pickuppoint.presentation.tracking.PickupPointErrorEventTracker
import com.dornero.pickuppoint.presentation.tracking.PickupPointEventTracker
import com.dornero.pickuppoint.ui.PickUpPointEffect
import com.garrinia.core.base.livedata.EventLiveData
import com.garrinia.core.base.scheduler.SchedulersProvider
import com.garrinia.core.base.viewmodel.BaseViewModel
import com.garrinia.core.utils.ResultPair
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import timber.log.Timber

class PickUpPointSearchViewModel(
    private val useCase: PickUpPointUseCase,
    private val eventTracker: PickupPointEventTracker,
    private val errorEventTracker: PickupPointErrorEventTracker,
    schedulers: SchedulersProvider
) : BaseViewModel(schedulers), PickupPointEventTracker by eventTracker, PickupPointErrorEventTracker by errorEventTracker {

    private val mapStateData: MutableLiveData<PickUpPointEffect> = MutableLiveData()
    val mapStateLiveData: LiveData<PickUpPointEffect> = mapStateData
    /**
     * Receives only navigation effects, which come from failed searches or from stream errors.
     */
    private val noResultData = EventLiveData<PickUpPointEffect.PickUpPointEffectNavigation>()
    val noResultLiveData: LiveData<PickUpPointEffect.PickUpPointEffectNavigation> = noResultData

    fun searchByAddress(countryCode: String, address: String, carriedIds: List<String>, filters: List<PickUpPointType> = emptyList()) =
        searchWithModel(
            SearchModel(
                countryCode = countryCode,
                address = address,
                carriedIds = carriedIds,
                filters = filters
            )
        )

    fun observeSearchAddressChangedNoResult(): LiveData<PickUpPointEffect.PickUpPointEffectNavigation> = noResultLiveData

    fun observeMapStateChanged(): LiveData<PickUpPointEffect> = mapStateLiveData

    /**
     * Example: a search failing with NoAddressFoundException emits Dismiss to mapStateData, then
     * NavigationBack to noResultData. A stream error is logged and replaced by NavigationForward,
     * so the observer gets a normal item and then completion instead of onError.
     */
    private fun searchWithModel(searchModel: SearchModel) {
        useCase.search(searchModel)
            .subscribeOn(ioThread)
            .map { toMapState(it) }
            .toObservable()
            .observeOn(mainThread)
            .doOnError(Consumer<Throwable> { Timber.e(it) })
            .onErrorReturnItem(PickUpPointEffect.PickUpPointEffectNavigation.PickUpPointEffectNavigationForward)
            .startWith(PickUpPointEffect.PickUpPointEffectDismiss)
            .subscribe(createSearchObserver())
    }

    private fun createSearchObserver() = object : Observer<PickUpPointEffect> {
        override fun onComplete() = Unit

        override fun onSubscribe(d: Disposable) {
            disposables.add(d)
        }

        // trackSearchError comes from errorEventTracker through delegation and runs for every
        // navigation effect, including the fallback used for stream errors.
        override fun onNext(pickUpPointMapState: PickUpPointEffect) {
            when (pickUpPointMapState) {
                is PickUpPointEffect.PickUpPointEffectNavigation -> {
                    noResultData.setValue(pickUpPointMapState)
                    trackSearchError()
                }
                else -> mapStateData.value = pickUpPointMapState
            }
        }

        override fun onError(t: Throwable) {
            Timber.e(t)
        }
    }

    /**
     * A success maps to PickUpPointEffectRetry without reading the returned points, so they are
     * not passed on from here.
     */
    private fun toMapState(result: ResultPair<SearchAddressException, PickUpPoints>): PickUpPointEffect =
        when (result) {
            is ResultPair.Failure -> toNoResultState(result.value)

            is ResultPair.Success -> PickUpPointEffect.PickUpPointEffectRetry
        }

    /**
     * No address found leads back; an address with no pick-up points nearby leads forward, the
     * same effect used for stream errors.
     */
    private fun toNoResultState(result: SearchAddressException) =
        when (result) {
            is SearchAddressException.NoAddressFoundException -> PickUpPointEffect.PickUpPointEffectNavigation.PickUpPointEffectNavigationBack
            is SearchAddressException.NoPickUpPointsNearException -> PickUpPointEffect.PickUpPointEffectNavigation.PickUpPointEffectNavigationForward
        }
}
