package com.dornero.features.postsales.brands.ui.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornero.features.postsales.brands.heart.domain.GetNotificationSettingUseCase
import com.dornero.features.postsales.brands.ui.abstraction.Brand
import com.dornero.features.postsales.brands.ui.data.remote.BrandSubscriptionRequest
import com.dornero.features.postsales.brands.ui.domain.BrandsRepository
import com.dornero.features.postsales.brands.ui.domain.IsSubscribedBrandUseCase
import com.dornero.features.postsales.brands.ui.tracking.BrandsTracker
import com.garrinia.app.injection.ComponentProvider
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * The member's followed brands (the brand alerts' first page), each with a heart that stops
 * following it, and whether alerts can reach the member (the app's notification setting).
 */
internal class BrandsTop10ViewModel(
    private val isSubscribedBrandUseCase: IsSubscribedBrandUseCase,
    private val brandsRepository: BrandsRepository,
    private val getNotificationSettingUseCase: GetNotificationSettingUseCase,
) : ViewModel() {

    sealed interface State {
        object Loading : State
        data class Loaded(val brands: List<Brand>, val notificationsEnabled: Boolean) : State
        object Error : State
    }

    /** What the screen tells its host once: a follow change saved. */
    enum class Event { ChangesSaved }

    val tracker = BrandsTracker(ComponentProvider.get().mixPanelManager())

    private val _state = MutableStateFlow<State>(State.Loading)
    val state: StateFlow<State> get() = _state

    private val _events = Channel<Event>(Channel.BUFFERED)
    val events = _events.receiveAsFlow()

    var job: Job? = null

    /**
     * Loads the followed brands; [refresh] keeps the current list on screen while they reload.
     */
    fun loadFavoriteBrands(refresh: Boolean) {
        job?.cancel()
        if (!refresh) _state.value = State.Loading
        job = viewModelScope.launch {
            _state.value = try {
                val brands = if (isSubscribedBrandUseCase.execute()) brandsRepository.getFavoriteBrands() else emptyList()
                State.Loaded(brands, getNotificationSettingUseCase.execute())
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                State.Error
            }
        }
    }

    /** Stops following [brand], then reloads the list. */
    fun unsubscribe(brand: Brand) {
        viewModelScope.launch {
            try {
                brandsRepository.unsubscribeBrands(BrandSubscriptionRequest(listOf(brand.brandId)))
                _events.send(Event.ChangesSaved)
                loadFavoriteBrands(true)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                _state.value = State.Error
            }
        }
    }
}
