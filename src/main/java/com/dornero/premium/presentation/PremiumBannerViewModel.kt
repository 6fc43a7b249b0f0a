/*
 * Drives a premium banner. A subscription request goes through the loyalty repository, and its
 * results are delivered on the main thread and turned into a PremiumBannerState. That state is
 * held in one LiveData, which the banner also exposes as pageState. Errors are logged to the
 * exception tracker and reset the state to Idle. Each subscription is added to the inherited
 * disposables composite.
 */
package com.dornero.premium.presentation

import androidx.lifecycle.LiveData
import com.dornero.premium.abstraction.LoyaltyAddedToCart
import com.dornero.premium.domain.LoyaltyRepository
import com.dornero.premium.ui.PremiumPlacement
import com.dornero.premium.ui.banner.PremiumBanner
import com.dornero.premium.ui.banner.PremiumBannerState
import com.garrinia.core.base.livedata.StateLiveData
import com.garrinia.core.base.scheduler.SchedulersProvider
import com.garrinia.core.base.viewmodel.BaseViewModel
import com.garrinia.core.request.RequestResult
import com.garrinia.core.utils.kotlinx.rx.addToComposite
import com.garrinia.vpcore.tracking.ExceptionTracker

class PremiumBannerViewModel(
    private val subscribeToPremiumUseCase: LoyaltyRepository,
    private val errorTracking: ExceptionTracker,
    schedulersProvider: SchedulersProvider,
) : BaseViewModel(schedulersProvider), PremiumBanner {

    /**
     * The mutable state stays private. Outside code reads it only through bannerStateLiveData and
     * pageState, which both refer to this same object.
     */
    private val bannerState: StateLiveData<PremiumBannerState> = StateLiveData()
    val bannerStateLiveData: LiveData<PremiumBannerState> = bannerState

    override val pageState: LiveData<PremiumBannerState>
        get() = bannerStateLiveData

    /**
     * Each call starts a new request, and nothing here cancels earlier ones, so they all write
     * into the same state.
     */
    fun subscribeToPremium(loyaltySubscriptionContext: PremiumPlacement) {
        // observeOn(mainThread) is needed because the handlers assign bannerState.value directly,
        // which LiveData only permits on the main thread.
        subscribeToPremiumUseCase.subscribeToPremium(loyaltySubscriptionContext)
            .observeOn(mainThread)
            .subscribe({ result ->
                handleResult(result)
            }, { throwable ->
                handleError(throwable)
            })
            .addToComposite(disposables)
    }

    /**
     * An error terminates the Rx stream, so after Idle is set this request delivers no further
     * results.
     */
    private fun handleError(throwable: Throwable) {
        errorTracking.logException(throwable)
        bannerState.value = PremiumBannerState.Idle
    }

    private fun handleResult(result: RequestResult<LoyaltyAddedToCart>) {
        when (result) {
            is RequestResult.Loading -> bannerState.value = PremiumBannerState.Loaded
            is RequestResult.Success -> bannerState.value = PremiumBannerState.Failed
            else -> bannerState.value = PremiumBannerState.Idle
        }
    }
}
