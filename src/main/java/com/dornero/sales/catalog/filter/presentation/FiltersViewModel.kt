/*
 * Drives the main filters screen through a single FiltersState LiveData. Filters load on
 * construction and pass through FiltersMapper; each operation sets Loading when subscribed, then
 * Loaded, Navigate or Error. validate and openSubFilters both save the expanded and checked ids
 * through saveAndClose before navigating, and resetAllFilters clears everything and then navigates
 * to Reset. Each subscription is handed to BaseViewModel's addDisposable. Work is subscribed on
 * ioThread, and results are observed on mainThread.
 */
package com.dornero.sales.catalog.filter.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dornero.flashsales.core.entity.FiltersParameter
import com.dornero.flashsales.core.entity.Filter
import com.dornero.sales.catalog.filter.domain.FiltersUseCase
import com.dornero.sales.catalog.filter.tracker.FilterTracker
import com.dornero.sales.catalog.filter.tracker.TrackerAction
import com.dornero.sales.catalog.filter.ui.expandable.entity.ExpandableFilter
import com.dornero.sales.catalog.filter.ui.expandable.entity.ExpandableItem
import com.garrinia.core.base.Resource
import com.garrinia.core.base.scheduler.SchedulersProvider
import com.garrinia.core.base.viewmodel.BaseViewModel
import io.reactivex.disposables.Disposable
import timber.log.Timber

@Suppress("TooManyFunctions")
class FiltersViewModel(
    private val filtersUseCase: FiltersUseCase,
    private val filtersMapper: FiltersMapper,
    private val filtersParameter: FiltersParameter,
    private val tracker: FilterTracker,
    schedulers: SchedulersProvider,
) : BaseViewModel(schedulers) {

    private val _state = MutableLiveData<FiltersState>()
    val state: LiveData<FiltersState> = _state
    /**
     * getFilters is an Observable that may emit more than once, so this flag sends ACCESS only on
     * the first list; later lists just replace the Loaded state.
     */
    private var firstLoad = true

    init {
        loadFilters()
    }

    fun validate(filters: List<ExpandableFilter>) {
        // Tracked before saving, so VALIDATE is sent even when the update fails.
        track(TrackerAction.VALIDATE, filters)
        saveAndClose(filters) { _state.value = FiltersState.Navigate(Resource(FilterNavigation.Reset)) }
    }

    /**
     * Only each filter's top-level items are scanned, so options nested inside a Section are not
     * counted.
     */
    private fun getCheckedIds(list: List<ExpandableFilter>) =
        list.flatMap { it.items }
            .filterIsInstance<ExpandableItem.PropItem>().filter { it.isChecked }
            .map { it.id }

    private fun loadFilters() {
        // Mapping sits upstream of observeOn and so runs on ioThread; postFilters and
        // postFiltersError run on mainThread.
        filtersUseCase.getFilters()
            .map(::mapFilterList)
            .subscribeOn(ioThread)
            .observeOn(mainThread)
            .doOnSubscribe(::showLoading)
            .subscribe(::postFilters, ::postFiltersError)
            .let { addDisposable(it) }
    }


    private fun mapFilterList(filters: List<Filter>): List<ExpandableFilter> {
        return filtersMapper.mapFilters(filters)
    }

    private fun showLoading(disposable: Disposable) {
        _state.value = FiltersState.Loading
    }

    private fun postFilters(list: List<ExpandableFilter>) {
        if (firstLoad) {
            track(TrackerAction.ACCESS, list)
            firstLoad = false
        }
        _state.value = FiltersState.Loaded(list)
    }

    private fun postFiltersError(e: Throwable) {
        _state.value = FiltersState.Error
        Timber.e(e)
    }

    fun openSubFilters(filterId: String, filters: List<ExpandableFilter>) {
        // The navigation is emitted only after both updates complete; if either fails,
        // postUpdateError sets Error instead.
        saveAndClose(filters) {
            _state.value =
                FiltersState.Navigate(Resource(FilterNavigation.SubFilters(filterId)))
        }
    }

    fun resetAllFilters() {
        filtersUseCase.resetAllFilters()
            .subscribeOn(ioThread)
            .observeOn(mainThread)
            .doOnSubscribe(::showResetLoading)
            .subscribe(::postResetAll, ::postResetAllError)
            .let { addDisposable(it) }
    }

    private fun showResetLoading(disposable: Disposable) {
        _state.value = FiltersState.Loading
    }

    private fun postResetAll() {
        // RESET is tracked with an empty list, and the screen then gets the same Reset navigation
        // that validate emits.
        track(TrackerAction.RESET, emptyList())
        _state.value = FiltersState.Navigate(Resource(FilterNavigation.Reset))
    }

    private fun postResetAllError(e: Throwable) {
        _state.value = FiltersState.Error
        Timber.e(e)
    }

    private fun showUpdateLoading(disposable: Disposable) {
        _state.value = FiltersState.Loading
    }

    private fun postUpdateError(e: Throwable) {
        _state.value = FiltersState.Error
        Timber.e(e)
    }

    private fun track(action: TrackerAction, list: List<ExpandableFilter>) {
        tracker.trackFilters(filtersParameter, action, list)
    }

    /**
     * andThen subscribes updateSelected only after updateExpanded completes, so a failed first
     * update skips the second. Example: filter A expanded with checked row p1, and B collapsed,
     * give expandedIds [A] and checkedIds [p1].
     */
    fun saveAndClose(list: List<ExpandableFilter>, onFiltersUpdated: () -> Unit) {
        val checkedIds = getCheckedIds(list)
        val expandedIds = list.filter { it.isExpanded }.map { it.id }

        filtersUseCase.updateExpanded(expandedIds)
            .andThen(filtersUseCase.updateSelected(checkedIds))
            .subscribeOn(ioThread)
            .observeOn(mainThread)
            .doOnSubscribe(::showUpdateLoading)
            .subscribe({ onFiltersUpdated() }, ::postUpdateError)
            .let { addDisposable(it) }
    }
}
