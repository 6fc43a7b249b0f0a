/*
 * Loads the cart's promotions for an order pipe's promotions resume and turns them into a view
 * state. A chain of providers builds new pieces on every get: Retrofit into a Service, the Service
 * and Gson into a PromotionRemoteImpl, that into PromotionsUseCase, and finally the use case, the
 * cart state flow and the dispatchers into the view model. The view model reloads whenever the
 * flow holds a new non-null cart state, and promotions() returns the last list it loaded.
 */
package com.dornero.promotions.presentation.resume

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornero.orderpipe.abstraction.v3.CartState
import com.dornero.promotion.abstraction.dto.Promotion
import com.dornero.promotion.abstraction.dto.Promotions
import com.dornero.promotion.domain.repository.PromotionRemote
import com.dornero.promotion.remote.data.remote.PromotionRemoteImpl
import com.dornero.promotion.remote.data.remote.Service
import com.dornero.promotions.ui.PromotionsResumeViewState
import com.dornero.vpcore.functional.Either
import com.dornero.vpcore.schedulers.SchedulersProvider
import com.garrinia.core.utils.JsonUtils
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Retrofit
import javax.inject.Provider

/** The cart's promotions service ([Service]) on the member's Retrofit. */
internal class PromotionsServiceProvider(private val retrofit: Provider<Retrofit>) : Provider<Service> {
    override fun get(): Service = retrofit.get().create(Service::class.java)
}

/** Maps the promotions service's answers (PromotionRemoteImpl's own mapping, with the app's Gson). */
class PromotionsMapperProvider : Provider<com.google.gson.Gson> {
    override fun get(): com.google.gson.Gson = JsonUtils.getGson()
}

internal class PromotionsRepositoryProvider(
    private val service: Provider<Service>,
    private val mapper: Provider<com.google.gson.Gson>,
) : Provider<PromotionRemote> {
    override fun get(): PromotionRemote = PromotionRemoteImpl(service.get(), mapper.get())
}

/** Reads the cart's promotions. */
class PromotionsUseCase internal constructor(private val remote: PromotionRemote) {
    internal suspend fun getPromotions(): Either<*, Promotions> = remote.getPromotions()
}

class PromotionsUseCaseProvider internal constructor(private val repository: Provider<PromotionRemote>) : Provider<PromotionsUseCase> {
    override fun get() = PromotionsUseCase(repository.get())
}

/**
 * The promotions resume of an order pipe page: the cart's promotions, loaded again each time the cart's state
 * changes. No promotion and no promo code to add: empty.
 */
class PromotionsResumeViewModel internal constructor(
    cartStates: MutableStateFlow<CartState?>,
    private val useCase: PromotionsUseCase,
    private val dispatchers: SchedulersProvider.CoroutineDispatchers,
) : ViewModel() {

    private val state = MutableLiveData<PromotionsResumeViewState>()
    val viewState: LiveData<PromotionsResumeViewState> = state
    private var loaded: List<Promotion> = emptyList()
    private var loading: Job? = null

    init {
        // A StateFlow hands its current value to a new collector, so a cart that is already known
        // triggers a load immediately. Equal successive states are conflated and cause no reload.
        viewModelScope.launch {
            cartStates.filterNotNull().collect { reload() }
        }
    }

    fun promotions(): List<Promotion> = loaded

    fun reload() {
        // Loading is shown before the previous job is cancelled. withContext drops a cancelled
        // job's answer, so only the latest reload sets the final state.
        state.value = PromotionsResumeViewState.Loading
        loading?.cancel()
        loading = viewModelScope.launch {
            // The call runs on the IO dispatcher, and the state is set back on viewModelScope's
            // dispatcher, because LiveData.setValue must run on the main thread.
            val answer = withContext(dispatchers.io()) { useCase.getPromotions() }
            // A failure hides the section and leaves loaded unchanged.
            state.value = when (answer) {
                is Either.Failure -> PromotionsResumeViewState.Hidden
                is Either.Success -> {
                    val promotions = answer.value
                    loaded = promotions.items
                    // Only ALWAYS_SELECTED promotions count as applied; a SELECTED one does not.
                    val applied = promotions.items.count {
                        it.status == Promotion.PromotionStatus.ALWAYS_SELECTED
                    }
                    when {
                        // Example: no items and no promo codes gives Empty. No items but promo
                        // codes available gives PromoCodeAndPromotion with an empty list and 0
                        // applied. Two items, one of them ALWAYS_SELECTED, with no promo codes
                        // gives OnlyPromotion with 1 applied.
                        promotions.items.isEmpty() && !promotions.hasPromocodesAvailable -> PromotionsResumeViewState.Empty
                        promotions.hasPromocodesAvailable ->
                            PromotionsResumeViewState.PromoCodeAndPromotion(promotions.items, applied)
                        else -> PromotionsResumeViewState.OnlyPromotion(promotions.items, applied)
                    }
                }
            }
        }
    }
}

class PromotionsResumeViewModelProvider internal constructor(
    private val cartStates: Provider<MutableStateFlow<CartState?>>,
    private val useCase: Provider<PromotionsUseCase>,
    private val dispatchers: Provider<SchedulersProvider.CoroutineDispatchers>,
) : Provider<PromotionsResumeViewModel> {
    override fun get() = PromotionsResumeViewModel(cartStates.get(), useCase.get(), dispatchers.get())
}
