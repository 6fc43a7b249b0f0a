/*
 * Drives the main home's tab pager through one LiveData of HomeViewState. loadHomes shows the
 * homes it is given at once, or Loading when there are none, then fetches the feed on the io
 * scheduler and hands the result to onHomesLoaded or onHomesError on the main thread.
 * onHomeSelected and openSearch act only on a Loaded state: they copy it and clear the one-off
 * fields they do not set, so an earlier action or scroll is not replayed. updateHomes replaces the
 * state outright, and onCleared disposes the feed subscriptions still pending.
 */
package com.garrinia.features.home.presentation.mainhome

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.garrinia.core.base.Resource
import com.garrinia.core.base.scheduler.SchedulersProvider
import com.garrinia.features.home.domain.repository.HomeRepository
import com.garrinia.features.home.presentation.mixpanel.MixpanelHomeEvent
import com.garrinia.features.home.presentation.mixpanel.MixpanelHomeTabEvent
import com.garrinia.features.home.presentation.model.HomeItem
import com.garrinia.features.home.presentation.model.SimpleBaseHome
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber

/**
 * The main home's tabs: the homes known beforehand show at once, then the home feed replaces them.
 * The selected home is the one asked for when the feed holds it, else the first.
 */
class MainHomeViewModel(
    private val homeRepository: HomeRepository,
    private val schedulersProvider: SchedulersProvider
) : ViewModel() {

    /**
     * Every write uses setValue, so it must run on the main thread; the feed's result reaches this
     * field through observeOn(mainThread).
     */
    private val mutableViewState = MutableLiveData<HomeViewState>()
    private val disposables = CompositeDisposable()

    val viewState: LiveData<HomeViewState>
        get() = mutableViewState

    fun loadHomes(homes: List<SimpleBaseHome>, homeId: Long, categoryId: Int) {
        // With no homes given, Loading stays until the feed answers; a failure then turns it into
        // Error, because onHomesError keeps only a Loaded state.
        mutableViewState.value = if (homes.isEmpty()) {
            HomeViewState.Loading
        } else {
            HomeViewState.Loaded(homes.toHomeItems(), homeId, categoryId)
        }
        val schedulers = schedulersProvider.schedulers()
        // Each call adds its own subscription, and disposables is emptied only in onCleared.
        disposables.add(
            homeRepository.getHomes()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .subscribe({ loaded -> onHomesLoaded(loaded, homeId, categoryId) }, ::onHomesError)
        )
    }

    fun onHomeSelected(home: HomeItem, clickSource: HomeClickSource, clickEventSource: String) {
        val state = mutableViewState.value as? HomeViewState.Loaded ?: return
        // The current home selected again is ignored once a tab event is set; after updateHomes
        // (mixpanelEvent null) the same home still sends one.
        if (state.homeId == home.id && state.mixpanelEvent != null) return
        // Clearing scrolled and action keeps the screen from handling them a second time along
        // with the tab event.
        mutableViewState.value = state.copy(
            homeId = home.id,
            scrolled = null,
            action = null,
            mixpanelEvent = Resource(MixpanelHomeTabEvent(home, clickSource, clickEventSource))
        )
    }

    fun openSearch() {
        val state = mutableViewState.value as? HomeViewState.Loaded ?: return
        // mixpanelEvent is set to null so the last tab event is not tracked again with the search
        // redirect.
        mutableViewState.value = state.copy(
            scrolled = null,
            action = Resource(HomeRedirectAction(HomeDestination.Search())),
            mixpanelEvent = null
        )
    }

    /**
     * New homes from outside (e.g. after a login): the pages are refreshed even when the list of
     * tabs is the same.
     */
    fun updateHomes(homes: List<SimpleBaseHome>, homeId: Long) {
        val state = mutableViewState.value as? HomeViewState.Loaded
        // The category comes from the previous Loaded state, or -1 when there was none; any
        // pending action or event is dropped.
        mutableViewState.value = HomeViewState.Loaded(
            homes = homes.toHomeItems(),
            homeId = homeId,
            categoryId = state?.categoryId ?: -1,
            scrolled = Resource(true)
        )
    }

    override fun onCleared() {
        disposables.clear()
    }

    private fun onHomesLoaded(homes: List<HomeItem>, homeId: Long, categoryId: Int) {
        // With an empty feed, homes already shown from loadHomes stay as they are.
        if (homes.isEmpty()) {
            onHomesError(IllegalStateException("the home feed holds no home"))
            return
        }
        // Feed ids [3, 7] and homeId 9 select 3; homeId 7 selects 7.
        val selected = homes.firstOrNull { it.id == homeId } ?: homes.first()
        mutableViewState.value = HomeViewState.Loaded(
            homes = homes,
            homeId = selected.id,
            categoryId = categoryId,
            mixpanelEvent = Resource(MixpanelHomeEvent(selected))
        )
    }

    private fun onHomesError(throwable: Throwable) {
        Timber.e(throwable)
        // Homes already shown stay on screen; only a home with nothing to show reports the error.
        if (mutableViewState.value !is HomeViewState.Loaded) {
            mutableViewState.value = HomeViewState.Error(throwable.message)
        }
    }

    /**
     * Passed-in homes use their name as the title too, until the feed gives the real one.
     */
    private fun List<SimpleBaseHome>.toHomeItems() = map { HomeItem(it.id, it.name, it.name) }
}
