/*
 * Drives the sub-filter screen for the one filterId fixed at construction, publishing
 * SubFiltersState through LiveData. It loads the option groups at init and maps them with
 * FiltersMapper.mapSubFilters. Resetting and saving each set Loading on subscribe, then set Reset
 * on success or Error on failure, logging the error. The Rx chains follow the same ioThread and
 * mainThread pattern as FiltersViewModel.
 */
package com.dornero.sales.catalog.filter.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dornero.flashsales.core.entity.AdditionalProp
import com.dornero.sales.catalog.filter.domain.SubFiltersUseCase
import com.dornero.sales.catalog.filter.ui.expandable.entity.ExpandableItem
import com.garrinia.core.base.Resource
import com.garrinia.core.base.scheduler.SchedulersProvider
import com.garrinia.core.base.viewmodel.BaseViewModel
import io.reactivex.disposables.Disposable
import timber.log.Timber

@Suppress("TooManyFunctions")
class SubFiltersViewModel(
    private val subFiltersUseCase: SubFiltersUseCase,
    private val filtersMapper: FiltersMapper,
    private val filterId: String,
    schedulers: SchedulersProvider,
) : BaseViewModel(schedulers) {

    private val _state = MutableLiveData<SubFiltersState>()
    val state: LiveData<SubFiltersState> = _state

    init {
        // Loading starts at construction, so observers get Loading and then Loaded or Error
        // without calling anything.
        loadSubFilters(filterId)
    }

    private fun loadSubFilters(filterId: String) {
        subFiltersUseCase.getSubFilters(filterId)
            .map(::mapSubFilterResult)
            .subscribeOn(ioThread)
            .observeOn(mainThread)
            .doOnSubscribe(::showLoading)
            .subscribe(::postSubFilters, ::postSubFiltersError)
            .let { addDisposable(it) }
    }

    /**
     * Every option of every group is listed, each group followed by a divider.
     */
    private fun mapSubFilterResult(map: Map<String, List<AdditionalProp>>): List<ExpandableItem> {
        return filtersMapper.mapSubFilters(map)
    }

    private fun showLoading(disposable: Disposable) {
        _state.value = SubFiltersState.Loading
    }

    private fun postSubFilters(list: List<ExpandableItem>) {
        _state.value = SubFiltersState.Loaded(list)
    }

    private fun postSubFiltersError(e: Throwable) {
        _state.value = SubFiltersState.Error
        Timber.e(e)
    }

    fun resetSubFilters() {
        subFiltersUseCase.resetSubFilters(filterId)
            .subscribeOn(ioThread)
            .observeOn(mainThread)
            .doOnSubscribe(::showResetLoading)
            .subscribe(::postReset, ::postResetError)
            .let { addDisposable(it) }
    }

    private fun showResetLoading(disposable: Disposable) {
        _state.value = SubFiltersState.Loading
    }

    /**
     * Saving emits the same Reset(Resource(true)) value, so an observer cannot tell a reset from a
     * save by state alone.
     */
    private fun postReset() {
        _state.value = SubFiltersState.Reset(Resource(true))
    }

    private fun postResetError(e: Throwable) {
        _state.value = SubFiltersState.Error
        Timber.e(e)
    }

    /**
     * The ids are sent for this screen's filterId exactly as the caller passes them, without being
     * checked against the loaded rows.
     */
    fun saveSelectedSubFilters(selectedIds: List<String>) {
        subFiltersUseCase.saveSelectedSubFilters(filterId, selectedIds)
            .subscribeOn(ioThread)
            .observeOn(mainThread)
            .doOnSubscribe(::showSaveLoading)
            .subscribe(::postSaved, ::postSaveError)
            .let { addDisposable(it) }
    }

    private fun showSaveLoading(disposable: Disposable) {
        _state.value = SubFiltersState.Loading
    }

    private fun postSaved() {
        _state.value = SubFiltersState.Reset(Resource(true))
    }

    private fun postSaveError(e: Throwable) {
        _state.value = SubFiltersState.Error
        Timber.e(e)
    }
}
