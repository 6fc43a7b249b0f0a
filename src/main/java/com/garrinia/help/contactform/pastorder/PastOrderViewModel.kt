/*
 * Holds the past-order contact form's state and sends it. Reason and comment strings come from the
 * view, their non-blank validity is published as they change, and onSubmitClicked either emits a
 * submit signal or flags the invalid fields. submit resolves the chosen label to its ReasonItem,
 * builds a ContactMessage with the order ids folded into the title and comment, and posts it
 * through HelpRetrofitService. The request lifecycle is mapped to SubmitState values. pastOrderIds
 * and the reason list must both be set before submit runs.
 */
package com.garrinia.help.contactform.pastorder

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.dornero.router.features.help.PastOrderIds
import com.garrinia.core.base.scheduler.SchedulersProvider
import com.garrinia.core.base.viewmodel.BaseViewModel
import com.garrinia.help.contactform.model.ContactMessage
import com.garrinia.help.contactform.model.ReasonItem
import com.garrinia.help.contactform.network.HelpRetrofitService
import io.reactivex.disposables.Disposable

class PastOrderViewModel(
    private val helpRetrofitService: HelpRetrofitService,
    schedulers: SchedulersProvider)
    : BaseViewModel(schedulers) {

    /**
     * Request states in order: Loading when the request is subscribed, then Success or Error.
     */
    sealed class SubmitState {
        object Loading: SubmitState()
        object Error: SubmitState()
        object Success: SubmitState()
    }

    /**
     * Must be assigned before submit; the fragment sets it in onCreate.
     */
    lateinit var pastOrderIds: PastOrderIds
    private lateinit var internalReasonList: List<ReasonItem>
    private var reason: String = ""
    private var comment: String = ""

    private val mReasonList = MutableLiveData<List<ReasonItem>>()
    val reasons: LiveData<List<ReasonItem>> = mReasonList

    private val mReasonValid = MutableLiveData<Boolean>()
    val reasonValid: LiveData<Boolean> = mReasonValid
    private val mCommentValid = MutableLiveData<Boolean>()
    val commentValid: LiveData<Boolean> = mCommentValid
    /**
     * Emits true for each valid submit click; LiveData dispatches every assignment, even of an
     * unchanged value, so each click reaches the observer.
     */
    private val mSubmitClicked = MediatorLiveData<Boolean>()
    val submitEvent: LiveData<Boolean> = mSubmitClicked

    private val mUiState = MutableLiveData<SubmitState>()
    val uiState: LiveData<SubmitState> = mUiState

    /**
     * Whitespace-only text counts as invalid, e.g. "  " is blank.
     */
    private val isCommentValid
        get() = comment.isNotBlank()

    private val isReasonValid
        get() = reason.isNotBlank()

    private fun onSubmitStarted(disposable: Disposable) {
        mUiState.value = SubmitState.Loading
    }

    /**
     * The Boolean result is not inspected; any emitted value leads to Success.
     */
    private fun onSubmitSuccess(result: Boolean) {
        mUiState.value = SubmitState.Success
    }

    private fun onSubmitError(error: Throwable) {
        mUiState.value = SubmitState.Error
    }

    // The Mirakl order id line is only added when one is present.
    private fun buildComment(pastOrderIds: PastOrderIds, comment: String): String =
        "orderId: ${pastOrderIds.orderId}\n".let { result ->
            pastOrderIds.miraklOrderId
                .takeIf { !it.isNullOrBlank() }
                ?.let { "${result}miraklOrderId: ${pastOrderIds.miraklOrderId}\n" }
                ?: result
        }.plus(comment)

    private fun buildReasonTitle(reasonItem: ReasonItem, pastOrderIds: PastOrderIds): String {
        // Example: orderId 123 and label "Damaged" give "Order 123: Damaged [Android]".
        return "Order ${pastOrderIds.orderId}: ${reasonItem.label} [Android]"
    }

    fun setComment(comment: String) {
        this.comment = comment
        // Validity is published on every edit, so an error shown after a failed submit disappears
        // as soon as the text becomes non-blank.
        mCommentValid.value = isCommentValid
    }

    fun setReason(reason: String) {
        this.reason = reason
        mReasonValid.value = isReasonValid
    }

    fun setReasonList(reasonList: List<ReasonItem>) {
        internalReasonList = reasonList
        mReasonList.value = internalReasonList
    }

    fun submit() {
        // Matches the selected label back to its item; single throws unless exactly one item has
        // that label, so labels must be unique and a reason must have been chosen from the list.
        val reason = internalReasonList.single {
            it.label == reason
        }

        // Example: orderId 123, miraklOrderId "M9" and comment "Broken" give the comment "orderId:
        // 123\nmiraklOrderId: M9\nBroken".
        val message = ContactMessage(
            reason = reason.id,
            title = buildReasonTitle(reason, pastOrderIds),
            comment = buildComment(pastOrderIds, comment),
            channel = null,
            category = null)

        // doOnSubscribe sets Loading as soon as the subscription starts, before any response
        // arrives; results are observed on mainThread, where the LiveData values are set.
        addDisposable(
                helpRetrofitService.postMessage(message)
                        .subscribeOn(ioThread)
                        .observeOn(mainThread)
                        .doOnSubscribe(::onSubmitStarted)
                        .subscribe(::onSubmitSuccess, ::onSubmitError)
        )
    }

    fun onSubmitClicked() {
        // Example: reason "" with comment "hi" sets only reasonValid to false; commentValid keeps
        // its last value and no submit signal is emitted.
        if (isReasonValid && isCommentValid) {
            mSubmitClicked.value = true
        } else {
            if (!isReasonValid) mReasonValid.value = false
            if (!isCommentValid) mCommentValid.value = false
        }
    }
}
