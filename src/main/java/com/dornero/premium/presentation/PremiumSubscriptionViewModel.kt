/*
 * Backs a loyalty subscription screen with a single LoyaltyViewState stream. That stream is fed by
 * two independent requests: loading the loyalty configuration and subscribing to premium. Each
 * request maps its emissions through its own mapper into a view state. Any error posts
 * ErrorViewState and is logged. Because both requests write to the same LiveData, whichever posts
 * last decides what the screen shows.
 */
package com.dornero.premium.presentation

import androidx.lifecycle.LiveData
import com.dornero.premium.domain.GetLoyaltyConfigurationUseCase
import com.dornero.premium.domain.LoyaltyRepository
import com.dornero.premium.presentation.mapper.AddToCartResponseMapper
import com.dornero.premium.presentation.mapper.LoyaltyConfigurationMapper
import com.dornero.premium.ui.PremiumPlacement
import com.dornero.premium.ui.view.LoyaltyViewState
import com.garrinia.core.base.livedata.StateLiveData
import com.garrinia.core.base.scheduler.SchedulersProvider
import com.garrinia.core.base.viewmodel.BaseViewModel
import com.garrinia.core.utils.kotlinx.rx.addToComposite
import com.garrinia.vpcore.tracking.ExceptionTracker
import io.reactivex.rxkotlin.subscribeBy

class PremiumSubscriptionViewModel(
    private val subscribeToPremiumUseCase: LoyaltyRepository,
    private val getLoyaltyConfigurationUseCase: GetLoyaltyConfigurationUseCase,
    private val subscribeToPremiumMapper: AddToCartResponseMapper,
    private val loyaltyConfigurationMapper: LoyaltyConfigurationMapper,
    private val errorTracking: ExceptionTracker,
    schedulersProvider: SchedulersProvider
) : BaseViewModel(schedulersProvider) {

    private val viewStateLiveData = StateLiveData<LoyaltyViewState>()
    val viewState: LiveData<LoyaltyViewState> = viewStateLiveData

    fun loadLoyaltyConfiguration() {
        // There is no observeOn here. postValue hands emissions from any thread to the main
        // thread, and quick successive posts may collapse so that observers see only the latest
        // one.
        getLoyaltyConfigurationUseCase.execute()
            .map { loyaltyConfigurationMapper.mapResponse(it) }
            .subscribeBy(onNext = { onNext ->
                viewStateLiveData.postValue(onNext)
            }, onError = {
                viewStateLiveData.postValue(LoyaltyViewState.ErrorViewState)
                errorTracking.logException(it)
            })
            .addToComposite(disposables)
    }

    /**
     * The mapper decides which view state a subscription result becomes. An exception thrown
     * inside mapResponse reaches onError, the same way a request failure does.
     */
    fun subscribeToPremium(landingPageContext: PremiumPlacement) {
        subscribeToPremiumUseCase.subscribeToPremium(landingPageContext)
            .map { subscribeToPremiumMapper.mapResponse(it) }
            .subscribeBy(onNext = {
                viewStateLiveData.postValue(it)
            }, onError = {
                viewStateLiveData.postValue(LoyaltyViewState.ErrorViewState)
                errorTracking.logException(it)
            })
            .addToComposite(disposables)
    }
}
