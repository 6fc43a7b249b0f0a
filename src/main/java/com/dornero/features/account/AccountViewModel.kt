/*
 * Loads the account screen's state. fetchState reads the wallet configuration on the io scheduler
 * and, when shouldDisplayPremium is true, also the premium attributes, zipping both into one
 * LoadedState; otherwise only the wallet result is mapped, with premium fixed to true. Results
 * arrive on the main thread in the state LiveData, which goes to IdleState on subscribe and then
 * to LoadedState or ErrorState.
 */
package com.dornero.features.account

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dornero.features.account.wallet.WalletFeatureConfigurationRepository
import com.dornero.vpcore.app.AppBranch
import com.garrinia.core.base.scheduler.SchedulersProvider
import com.garrinia.core.base.viewmodel.BaseViewModel
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import javax.inject.Inject

class AccountViewModel @Inject constructor(
    private val appState: AppBranch,
    private val accountService: AccountRetrofitService,
    private val walletRepository: WalletFeatureConfigurationRepository,
    schedulers: SchedulersProvider
) : BaseViewModel(schedulers) {

    /**
     * Written only on the main thread, because fetchState observes on mainThread before the
     * callbacks assign value.
     */
    private val mutableState = MutableLiveData<ViewState>()
    val state: LiveData<ViewState> = mutableState

    fun fetchState() {
        val walletSingle = walletRepository.getConfiguration()
            .subscribeOn(ioThread)
        val premiumSingle = accountService.getPremiumAttributes()
            .subscribeOn(ioThread)

        // Single.zip emits only after both requests succeed; if either one fails, the combined
        // Single fails and onFailed sets ErrorState, even when the wallet call itself succeeded.
        val viewStateSingle = if (shouldDisplayPremium()) Single.zip(walletSingle, premiumSingle, BiFunction { wallet, premium -> combineWalletAndPremium(wallet, premium) })
            else walletSingle.map { this.mapWalletOnly(it) }

        val disposable = viewStateSingle
            .observeOn(mainThread)
            .doOnSubscribe { onLoadingStarted() }
            .subscribe(::onLoaded, ::onFailed)

        addDisposable(disposable)
    }

    private fun combineWalletAndPremium(walletConfig: WalletFeatureConfiguration, premiumResponse: PremiumAttributesResponse): ViewState.LoadedState = ViewState.LoadedState(isPremium(premiumResponse), walletConfig.enabled)

    /**
     * When premium is not shown, premium is reported as true, so the screen uses the holder text.
     */
    private fun mapWalletOnly(config: WalletFeatureConfiguration): ViewState.LoadedState = ViewState.LoadedState(true, config.enabled)

    /**
     * Runs from doOnSubscribe, so IdleState is set before either request completes; the activity
     * shows its loading indicator for it.
     */
    private fun onLoadingStarted() {
        mutableState.value = ViewState.IdleState
    }

    private fun onLoaded(loaded: ViewState.LoadedState) {
        mutableState.value = loaded
    }

    private fun onFailed(error: Throwable) {
        mutableState.value = ViewState.ErrorState
    }

    /**
     * A response whose datas is null counts as premium, giving true.
     */
    fun isPremium(response: PremiumAttributesResponse): Boolean = response.datas?.isPremium ?: true

    /**
     * The second of the three lambdas is the only one that yields false; the first and third both
     * give true.
     */
    fun shouldDisplayPremium(): Boolean = appState.on(
            { true },
            { false },
            { true }
        )

    sealed class ViewState {
        object IdleState : ViewState()

        class LoadedState(val premium: Boolean, val walletEnabled: Boolean) : ViewState()

        object ErrorState : ViewState()
    }
}
