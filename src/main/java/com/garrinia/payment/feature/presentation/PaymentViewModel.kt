/*
 * Holds the payment screen's state as LiveData and feeds it from two inputs. One is the
 * payment-data stream, mapped by DomainToPresentationMapper. The other is web view events, mapped
 * by WebViewStateMapper. The first Content result is cached, so later submitPayment calls reuse it
 * without another request. Cart refresh runs as a separate background job whose failures are only
 * logged. All subscriptions are added to the base class disposables.
 */
package com.garrinia.payment.feature.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dornero.cart.interaction.domain.CartRefreshInteractor
import com.garrinia.core.base.scheduler.SchedulersProvider
import com.garrinia.core.base.viewmodel.BaseViewModel
import com.garrinia.core.utils.ResultPair
import com.garrinia.core.utils.kotlinx.rx.store
import com.garrinia.payment.feature.abstraction.dto.PaymentData
import com.garrinia.payment.feature.domain.PaymentUseCase
import com.garrinia.payment.feature.ui.PaymentViewState
import com.garrinia.payment.feature.ui.WebViewState
import com.garrinia.vpcore.tracking.ExceptionTracker
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.coroutines.rx2.rxCompletable

internal class PaymentViewModel(
    private val paymentUseCase: PaymentUseCase,
    private val cartRefreshInteractor: CartRefreshInteractor,
    private val domainToPresentationMapper: DomainToPresentationMapper,
    private val webViewStateMapper: WebViewStateMapper,
    private val errorTracking: ExceptionTracker,
    schedulers: SchedulersProvider
) : BaseViewModel(schedulers) {

    private val mutableViewState: MutableLiveData<PaymentViewState> = MutableLiveData()
    val viewState: LiveData<PaymentViewState>
        get() = mutableViewState

    /**
     * Set from the first Content state. While it is non-null, submitPayment ignores its cartHash
     * argument and republishes this data.
     */
    private var cachedPaymentData: PaymentData? = null

    fun submitPayment(cartHash: String) {
        // With cached data the Content state is set synchronously and no request starts; the elvis
        // branch runs only when the cache is null.
        cachedPaymentData?.let {
            mutableViewState.value = PaymentViewState.Content(it)
        } ?: paymentUseCase
            .fetchPaymentData(cartHash)
            .map(domainToPresentationMapper::map)
            .subscribeOn(ioThread)
            .observeOn(mainThread)
            .doOnNext {
                // Runs on the main thread after observeOn, so the cache write and the LiveData
                // assignment happen on the same thread.
                if (it is PaymentViewState.Content) {
                    cachedPaymentData = it.data
                }
            }
            .subscribeBy(
                onNext = {
                    mutableViewState.value = it
                },
                onError = {
                    errorTracking.logException(it)
                }
            )
            .store(disposables)
    }

    fun onWebViewStateChanged(webViewState: WebViewState) {
        // Web view events overwrite whatever state the payment fetch set last.
        mutableViewState.value = webViewStateMapper.map(webViewState)
    }

    fun refreshCart() {
        // The refresh runs inside rxCompletable's coroutine on the io thread. A Failure result is
        // logged inside the block. Exceptions thrown by the call reach the subscribe error handler
        // instead.
        rxCompletable {
            when (val result = cartRefreshInteractor.refreshCart()) {
                is ResultPair.Failure -> errorTracking.logException(result.value)
                is ResultPair.Success -> result.value
            }
        }
            .subscribeOn(ioThread)
            .subscribe(
                { },
                { errorTracking.logException(it) }
            )
            .store(disposables)
    }
}
