package com.garrinia.features.home.presentation.singlehome

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.garrinia.core.base.scheduler.SchedulersProvider
import com.garrinia.features.home.domain.repository.HomeRepository
import com.garrinia.features.home.presentation.mapper.ModuleMapper
import com.garrinia.features.home.presentation.mapper.SubCategoryMapper
import com.garrinia.features.home.presentation.model.ModuleItem
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber

/**
 * The view model of one home of the pager: loads the home's sub-categories and modules as the
 * items of its list. A home that fails to load, or holds no item, is an error.
 */
class MarketingInsert(
    private val homeRepository: HomeRepository,
    private val moduleMapper: ModuleMapper,
    private val subCategoryMapper: SubCategoryMapper,
    private val schedulersProvider: SchedulersProvider
) : ViewModel() {

    sealed class State {
        object Loading : State()
        data class Loaded(val items: List<DisplayableItem>) : State()
        object Error : State()
    }

    private val mutableState = MutableLiveData<State>()
    private val disposables = CompositeDisposable()

    val state: LiveData<State>
        get() = mutableState

    fun loadHome(homeId: Long) {
        if (mutableState.value is State.Loaded) return
        mutableState.value = State.Loading
        load(homeId, 1)
    }

    /** Loads the home again with its paginated modules' first [page] pages, keeping the list meanwhile. */
    fun loadPage(homeId: Long, page: Int) = load(homeId, page)

    private fun load(homeId: Long, page: Int) {
        val schedulers = schedulersProvider.schedulers()
        disposables.add(
            homeRepository.getHome(homeId, page)
                .map { home ->
                    val subCategories = subCategoryMapper.toSubCategories(home)
                    val subNavigation = if (subCategories.isEmpty()) emptyList() else listOf(ModuleItem(home.id, 0, subCategories))
                    subNavigation + moduleMapper.toItems(home.modules)
                }
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .subscribe({ items ->
                    mutableState.value = if (items.isEmpty()) State.Error else State.Loaded(items)
                }, { throwable ->
                    Timber.e(throwable)
                    mutableState.value = State.Error
                })
        )
    }

    override fun onCleared() {
        disposables.clear()
    }
}
