/*
 * Keeps the text the member types and sends it when asked. TextChanged only stores the text, and
 * Submit checks it, builds a contact message and sends it through the repository. While the
 * request runs, state shows loading; success posts Saved on events. A blank text or a failed
 * request posts an error notification instead.
 */
package com.dornero.features.returns.returnsrevamp.presentation.modifymyreturn.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dornero.features.postsales.help.contactform.data.model.ContactMessage
import com.dornero.features.returns.returns.domain.OrderReturnRepository
import com.dornero.features.returns.returns.ui.R
import com.dornero.features.returns.returnsrevamp.data.model.ReturnType
import com.dornero.features.returns.returnsrevamp.presentation.common.mainviewmodel.state.ViewState
import com.dornero.features.returns.returnsrevamp.presentation.modifymyreturn.state.ButtonState
import com.dornero.features.returns.returnsrevamp.presentation.modifymyreturn.state.ModifyMyReturnAction
import com.dornero.features.returns.returnsrevamp.presentation.modifymyreturn.state.ModifyState
import com.dornero.kawaui.atom.notification.NotificationType
import com.garrinia.core.base.livedata.SingleLiveEvent
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber

/**
 * The member's message to customer service about the order's return, sent as a contact message
 * under the help centre's "my order" subject.
 */
class ModifyMyReturnViewModel(
    private val orderId: Long,
    private val repository: OrderReturnRepository,
    private val mainScheduler: Scheduler,
    private val ioScheduler: Scheduler,
) : ViewModel() {

    private val disposables = CompositeDisposable()
    /**
     * Starts empty, so a Submit before any typing is refused by the blank check.
     */
    private var text = ""

    private val mutableState = MutableLiveData<ButtonState>(ButtonState.Idle)
    val state: LiveData<ButtonState> = mutableState
    /**
     * Kept as plain LiveData, so an observer attached after success still receives Saved as the
     * latest value.
     */
    private val mutableEvents = MutableLiveData<ModifyState>()
    val events: LiveData<ModifyState> = mutableEvents
    private val mutableNotifications = SingleLiveEvent<ViewState>()
    val notifications: LiveData<ViewState> = mutableNotifications

    fun dispatch(action: ModifyMyReturnAction) {
        when (action) {
            is ModifyMyReturnAction.TextChanged -> text = action.text
            is ModifyMyReturnAction.Submit -> submit(action.returnType)
        }
    }

    private fun submit(returnType: ReturnType) {
        // isBlank also rejects whitespace-only text such as "   ", and nothing is sent in that
        // case.
        if (text.isBlank()) {
            mutableNotifications.setValue(ViewState(R.string.returns_message_needed, NotificationType.ERROR, true))
            return
        }
        // The order appears only in the subject, with its orderId field left null. For example,
        // order 42 with RETURN_BULKY gives "Return of order 42: RETURN_BULKY [Android]".
        val message = ContactMessage(
            subjectId = ORDER_SUBJECT_ID,
            subjectTitle = "Return of order $orderId: $returnType [Android]",
            body = text,
            operationCode = null,
            orderId = null,
        )
        // Shown from here until doFinally resets it. A second Submit during that time would start
        // another request, since nothing here checks the state.
        mutableState.value = ButtonState.Loading(true)
        // doFinally runs after success, error or disposal, so the button returns to Idle in each
        // case. Results arrive on mainScheduler, where the LiveData values are set.
        disposables.add(
            repository.sendContactMessage(message)
                .subscribeOn(ioScheduler)
                .observeOn(mainScheduler)
                .doFinally { mutableState.value = ButtonState.Idle }
                .subscribe({ mutableEvents.value = ModifyState.Saved }) {
                    Timber.e(it)
                    mutableNotifications.setValue(
                        ViewState(R.string.mobile_global_errors_alert_unknown_error_text, NotificationType.ERROR, true)
                    )
                }
        )
    }

    override fun onCleared() {
        // Disposing here stops a pending send from posting state or events after the view model is
        // gone.
        disposables.clear()
        super.onCleared()
    }

    private companion object {
        /** The help centre's "my order" contact reason. */
        const val ORDER_SUBJECT_ID = 1
    }
}
