/*
 * Drives the checkout screen. loadCheckout fetches checkout data away from the main thread,
 * records a page-load analytics event for successful results, maps each result to a CheckoutState
 * and publishes it on stateData. The button and action methods read the latest state
 * synchronously, so they only have an effect once a state has arrived; before that they post null
 * or nothing. Tracking calls reach the injected trackers through Kotlin interface delegation, and
 * billing visibility is derived from every Result state.
 */
package com.garrinia.features.checkout.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.garrinia.core.base.livedata.EventLiveData
import com.garrinia.core.base.scheduler.SchedulersProvider
import com.garrinia.core.base.viewmodel.BaseViewModel
import com.garrinia.core.request.RequestResult
import com.garrinia.core.utils.kotlinx.rx.addToComposite
import com.garrinia.features.checkout.abstraction.dto.CheckoutData
import com.garrinia.features.checkout.domain.GetCheckoutUseCase
import com.garrinia.features.checkout.presentation.tracking.CheckoutErrorEventTracker
import com.garrinia.features.checkout.presentation.tracking.CheckoutEventTracker
import com.garrinia.features.checkout.presentation.tracking.CheckoutTrackingMapper
import com.garrinia.features.checkout.ui.BillingState
import com.garrinia.features.checkout.ui.CheckoutAction
import com.garrinia.features.checkout.ui.CheckoutNavigation
import com.garrinia.features.checkout.ui.CheckoutState
import com.garrinia.vpcore.tracking.ExceptionTracker
import io.reactivex.rxkotlin.subscribeBy

class CheckoutViewModel constructor(
    private val checkoutUseCase: GetCheckoutUseCase,
    private val checkoutEventTracker: CheckoutEventTracker,
    private val checkoutErrorEventTracker: CheckoutErrorEventTracker,
    private val checkoutEventTrackingMapper: CheckoutTrackingMapper,
    private val checkoutDomainMapper: CheckoutViewStateMapper,
    private val errorTracking: ExceptionTracker,
    private val billingModuleVisibilityMapper: CheckoutSuccessStateMapper,
    schedulers: SchedulersProvider
) : BaseViewModel(schedulers), CheckoutEventTracker by checkoutEventTracker,
    CheckoutErrorEventTracker by checkoutErrorEventTracker {

    /**
     * Holds the latest published state. updateButtonState, refreshButtonState and
     * emitCheckoutEvent read its value directly, so a state still queued by postValue is not yet
     * visible to them.
     */
    private val checkoutState = MutableLiveData<CheckoutState>()
    private val checkoutEvents = EventLiveData<CheckoutAction>()
    /**
     * Starts as false rather than null, so emitCheckoutEvent's two terms-and-conditions branches
     * compare against a definite value.
     */
    private val loading = MutableLiveData<Boolean>(false)
    private val billingModuleVisibility = EventLiveData<BillingState>()
    private val buttonState = EventLiveData<CheckoutNavigation>()

    val stateData: LiveData<CheckoutState> = checkoutState
    val eventsData: LiveData<CheckoutAction> = checkoutEvents
    val loadingData: LiveData<Boolean> = loading
    val billingVisibilityData: LiveData<BillingState> = billingModuleVisibility
    val buttonStateData: LiveData<CheckoutNavigation> = buttonState

    /**
     * Each Result emitted on stateData is mapped to a BillingState and pushed to the billing
     * stream. Failures and other non-Result states leave the last billing value in place.
     */
    init {
        (billingVisibilityData as MediatorLiveData<BillingState>).addSource(stateData) { state ->
            (state as? CheckoutState.Result)?.let { result ->
                billingModuleVisibility.setValue(billingModuleVisibilityMapper.mapBillingState(result))
            }
        }
    }

    fun showLoading() {
        loading.value = true
    }

    fun hideLoading() {
        loading.value = false
    }

    /**
     * Tracking runs in doOnNext before map, so it sees the raw RequestResult. Errors are logged
     * and replaced by Failure.CartInvalid, and in RxJava an error also ends the subscription, so
     * retrying needs a new call. The subscription is kept in disposables.
     */
    fun loadCheckout() {
        checkoutUseCase.getCheckoutData()
            .doOnNext { trackCheckoutData(it) }
            .map { checkoutDomainMapper.mapResponse(it) }
            .subscribeOn(ioThread)
            .observeOn(mainThread)
            .subscribeBy(
                onError = {
                    errorTracking.logException(it)
                    checkoutState.postValue(CheckoutState.Failure.CartInvalid)
                },
                onNext = { checkoutState.postValue(it) }
            )
            .addToComposite(disposables)
    }

    fun updateButtonState(hasSelectedParcelShopDelivery: Boolean) {
        trackDeliveryAddress(hasSelectedParcelShopDelivery)
        // SuccessNoDeliverable is tested before the general Result branch because it is itself a
        // Result; swapping the two would send it with isDeliverable = true. A failure, or no state
        // yet, posts null.
        val buttonState = when (val state = checkoutState.value) {
            is CheckoutState.Result.SuccessNoDeliverable -> CheckoutNavigation.GoToAddressSelection(
                addressViewData = state.data.addressViewData,
                isReopenOrder = state.data.isReopenOrder,
                isDeliverable = false
            )
            is CheckoutState.Result -> {
                CheckoutNavigation.GoToAddressSelection(
                    addressViewData = state.data.addressViewData,
                    isReopenOrder = state.data.isReopenOrder,
                    isDeliverable = true
                )
            }
            else -> null
        }
        this.buttonState.postValue(buttonState)
    }

    fun emitCheckoutEvent() {
        // Nothing is posted while no state exists; any other state posts an action or null.
        // Example: SuccessWithVbiTermsAndConditions with loading false shows the terms error, but
        // after showLoading() the same state yields ProceedToPay.
        checkoutState.value?.let { resultState ->
            val action = when {
                resultState is CheckoutState.Result.Success -> CheckoutAction.ProceedToPay(resultState.data.cart)
                resultState is CheckoutState.Result.SuccessNoDeliverable -> CheckoutAction.ShowNoDeliverableItemError(resultState.data.cart)
                resultState is CheckoutState.Result.SuccessWithVbiTermsAndConditions &&
                    loading.value == false ->
                    CheckoutAction.ShowNoTermsAndConditionsCheckedError(
                        resultState.data.cart,
                        resultState.data.termsAndConditionsMetadata
                    )

                resultState is CheckoutState.Result.SuccessMissingMandatoryFiscalCode ->
                    CheckoutAction.ShowMissingMandatoryFiscalCodeError(resultState.data.cart)

                // This branch is checked after the missing fiscal code case, so with loading true
                // this state proceeds to payment.
                resultState is CheckoutState.Result.SuccessWithVbiTermsAndConditions &&
                    loading.value == true ->
                    CheckoutAction.ProceedToPay(resultState.data.cart)

                else -> null
            }
            checkoutEvents.postValue(action)
        }
    }

    /**
     * Unlike updateButtonState, every Result subtype, SuccessNoDeliverable included, yields the
     * same pickup-point navigation; other states post null. The withdrawal-point click is tracked
     * before the state is checked.
     */
    fun refreshButtonState(hasPickupSelected: Boolean) {
        trackWithdrawalPoint(hasPickupSelected)
        val buttonStateData = when (val state = checkoutState.value) {
            is CheckoutState.Result.SuccessNoDeliverable -> CheckoutNavigation.GoToPickupPointSelection(
                addressViewData = state.data.addressViewData,
                isReopenOrder = state.data.isReopenOrder
            )
            is CheckoutState.Result -> {
                CheckoutNavigation.GoToPickupPointSelection(
                    addressViewData = state.data.addressViewData,
                    isReopenOrder = state.data.isReopenOrder
                )
            }
            else -> null
        }
        buttonState.postValue(buttonStateData)
    }

    /**
     * An already selected parcel shop is tracked as a Change click, otherwise as a Select click.
     * Both calls resolve to the delegated checkoutEventTracker.
     */
    private fun trackDeliveryAddress(hasSelectedParcelShop: Boolean) =
        if (hasSelectedParcelShop) changeDeliveryAddress() else selectDeliveryAddress()

    /**
     * Only successful results produce the page-load event; failed results pass on to the mapper
     * untracked.
     */
    private fun trackCheckoutData(result: RequestResult<CheckoutData>) {
        if (result is RequestResult.Success) {
            checkoutEventTracker.trackCheckoutPageLoaded(
                checkoutEventTrackingMapper.toTrackingModel(checkoutData = result.data)
            )
        }
    }

    private fun trackWithdrawalPoint(hasSelectedParcelShopPickup: Boolean) =
        if (hasSelectedParcelShopPickup) changeWithdrawalPoint() else selectWithdrawalPoint()
}
