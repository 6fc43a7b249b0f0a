/*
 * Loads the godchild list for a screen and exposes the result as LiveData. load records a display
 * event, then runs the interactor's Single on the io scheduler. The list or any failure is wrapped
 * into a GodchildListState and posted to the read-only state property. Failures are logged and
 * turned into Error states, so the view gets a state to render instead of the stream ending with
 * nothing posted.
 */
package com.garrinia.features.userengagement.sponsorship.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.garrinia.core.base.scheduler.SchedulersProvider
import com.garrinia.core.base.viewmodel.BaseViewModel
import com.garrinia.features.userengagement.sponsorship.domain.GetGodchildListInteractor
import com.garrinia.features.userengagement.sponsorship.domain.model.Godchild
import com.garrinia.features.userengagement.sponsorship.presentation.tracker.SponsorshipTracker
import com.garrinia.vpcore.tracking.ExceptionTracker

class GodchildListViewModel(
    private val getGodchildListInteractor: GetGodchildListInteractor,
    private val sponsorshipTracker: SponsorshipTracker,
    private val errorTracking: ExceptionTracker,
    schedulers: SchedulersProvider
) : BaseViewModel(schedulers) {

    private val _state = MutableLiveData<GodchildListState>()

    val state: LiveData<GodchildListState>
        get() = _state

    fun load() {
        sponsorshipTracker.trackGodchildListDisplay()
        // doOnError logs before onErrorReturn replaces the failure, so upstream errors reach the
        // view as an Error state; the subscribe error handler only sees failures raised after that
        // point.
        getGodchildListInteractor.execute()
            .map(::toSuccess)
            .doOnError(errorTracking::logException)
            .onErrorReturn(::toError)
            .observeOn(mainThread)
            .subscribeOn(ioThread)
            .subscribe(::postState, errorTracking::logException)
            .addToDisposables()
    }

    private fun toSuccess(godchildList: List<Godchild>): GodchildListState = GodchildListState.Success(godchildList)
    private fun toError(throwable: Throwable): GodchildListState = GodchildListState.Error(throwable)

    private fun postState(godchildListState: GodchildListState) {
        _state.postValue(godchildListState)
    }
}
