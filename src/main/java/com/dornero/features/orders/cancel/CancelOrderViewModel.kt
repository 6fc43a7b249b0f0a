package com.dornero.features.orders.cancel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornero.features.orders.cancel.data.model.CancelReasonRequest
import com.dornero.features.orders.cancel.data.model.CancellationStatusResponse
import com.dornero.features.orders.cancel.data.remote.CancelService
import com.garrinia.locale.LocaleManager
import com.garrinia.logger.ErrorLogger
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The cancellation of an order (CancelOrderConfirmationFragment): the reasons the member may give,
 * the check that one was picked, and the cancellation itself, sent to [cancelService] and answered
 * with the order's cancellation status ([cancelState]) or an error ([cancelError]).
 */
class CancelOrderViewModel(
    private val cancelService: CancelService,
    private val mapper: CancelOrderMapper,
    val localeManager: LocaleManager,
) : ViewModel() {

    /**
     * The outcome of the member's "cancel" tap: whether a reason was picked, and the picked reason's
     * value (what the cancellation is sent with; the screen reads it as orderId).
     */
    data class ReasonValidation(val isValid: Boolean, val orderId: String?)

    val coroutineScope: CoroutineScope
        get() = viewModelScope

    val reasons = MutableLiveData<List<CancelReasonItem>>()
    val reasonValidation = MutableLiveData<ReasonValidation>()
    val cancelState = MutableLiveData<CancellationStatusResponse>()
    val cancelError = MutableLiveData<Boolean>()

    /** Whether a request (the reasons, the cancellation) is running. */
    val loading = MutableStateFlow(false)

    /** Whether the screen's cancel/confirm button may be used: buttons shown and no request running. */
    val confirmEnabled = MutableStateFlow(false)

    private var showButtons = false
    private val disposables = CompositeDisposable()

    /**
     * Loads the cancel reasons; [showButtons] tells whether the screen's cancel button is offered
     * with them.
     */
    fun load(showButtons: Boolean) {
        this.showButtons = showButtons
        viewModelScope.launch {
            loading.value = true
            try {
                val response = cancelService.getCancelReasons()
                val body = response.body()
                if (response.isSuccessful && body != null) {
                    reasons.value = mapper.map(body)
                } else {
                    cancelError.value = true
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                ErrorLogger.log(e)
                cancelError.value = true
            } finally {
                loading.value = false
            }
        }
    }

    /** Keeps [confirmEnabled] on while no request runs (ViewModelStateCoroutine). */
    suspend fun followLoading() {
        loading.collect { confirmEnabled.value = showButtons && !it }
    }

    /** The member tapped cancel with [reason] picked (or none). */
    fun validateReason(reason: CancelReasonItem?) {
        reasonValidation.value = ReasonValidation(reason != null, reason?.value)
    }

    /** The valid reason was taken up: it is not handed on again (e.g. to a recreated screen). */
    fun onReasonValidated() {
        reasonValidation.value = ReasonValidation(true, null)
    }

    /** The confirmation modal is open: the reason field no longer shows an error. */
    fun onConfirmationModalShown() {
        cancelError.value = false
    }

    /** The member leaves the screen: a running cancellation is no longer followed. */
    fun onBackNavigation(toOrders: Boolean) {
        disposables.clear()
    }

    /** Cancels the order [orderId] for [reason], then reads its cancellation status. */
    fun cancel(orderId: Long, reason: String?) {
        loading.value = true
        disposables.add(
            cancelService.cancelOrder(orderId, CancelReasonRequest(reason))
                .andThen(cancelService.getCancellationStatus(orderId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { loading.value = false }
                .subscribe({ cancelState.value = it }, {
                    ErrorLogger.log(it)
                    cancelError.value = true
                })
        )
    }

    override fun onCleared() {
        disposables.dispose()
    }
}
