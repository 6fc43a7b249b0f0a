package com.dornero.features.postsales.help.contactform.pastorder

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dornero.features.postsales.help.contactform.data.ContactRepository
import com.dornero.features.postsales.help.contactform.data.model.ContactMessage
import com.dornero.features.postsales.help.contactform.data.model.HelpContactReason
import com.dornero.features.postsales.help.contactform.data.model.display.HelpContactReasonDisplay
import com.dornero.router.features.checkout.help.PastOrderIds
import com.garrinia.core.base.scheduler.SchedulersProvider
import com.garrinia.core.base.viewmodel.BaseViewModel
import javax.inject.Provider

/**
 * The past-order contact form: a reason and a comment about one past order, sent to customer
 * service once both are filled.
 */
class PastOrderContactFormViewModel(
    private val contactRepository: ContactRepository,
    private val tracker: ContactFormTracker,
    schedulers: SchedulersProvider
) : BaseViewModel(schedulers) {

    sealed class SubmitResult {
        object Loading : SubmitResult()
        object Error : SubmitResult()
        object Success : SubmitResult()
    }

    /** Set before a submit (PastOrderContactFormFragment.onCreate). */
    lateinit var pastOrderIds: PastOrderIds

    /** The picked reason's label and the typed comment; both start empty. */
    var reason: String = ""
    var comment: String = ""

    /** The reasons as the dropdown lists them (translated by the screen). */
    var reasonItems: List<HelpContactReasonDisplay> = emptyList()

    val reasons = MutableLiveData<List<HelpContactReason>>()

    val mutableReasonValid = MutableLiveData<Boolean>()
    val reasonValid: LiveData<Boolean> = mutableReasonValid
    val mutableCommentValid = MutableLiveData<Boolean>()
    val commentValid: LiveData<Boolean> = mutableCommentValid

    /** True once a click found both fields filled: the screen submits. */
    val submitEnabled = MutableLiveData<Boolean>()
    val submitResult = MutableLiveData<SubmitResult>()

    init {
        addDisposable(
            contactRepository.getContactReasons()
                .subscribeOn(ioThread)
                .observeOn(mainThread)
                .subscribe({ reasons.value = it }, { submitResult.value = SubmitResult.Error })
        )
    }

    /** Flags the empty fields, or lets the screen submit when both are filled. */
    fun onSubmitClicked() {
        val reasonValid = reason.isNotBlank()
        val commentValid = comment.isNotBlank()
        if (reasonValid && commentValid) {
            submitEnabled.value = true
        } else {
            if (!reasonValid) mutableReasonValid.value = false
            if (!commentValid) mutableCommentValid.value = false
        }
    }

    fun submit() {
        submitEnabled.value = false
        val item = reasonItems.single { it.label == reason }
        val message = ContactMessage(
            subjectId = item.id.toInt(),
            subjectTitle = "Order ${pastOrderIds.orderId}: ${item.label} [Android]",
            body = buildComment(pastOrderIds, comment),
            operationCode = null,
            orderId = pastOrderIds.orderId.toIntOrNull()
        )
        addDisposable(
            contactRepository.sendContactMessage(message)
                .subscribeOn(ioThread)
                .observeOn(mainThread)
                .doOnSubscribe { submitResult.value = SubmitResult.Loading }
                .subscribe(
                    {
                        tracker.trackMessageSent(pastOrderIds.orderId)
                        submitResult.value = SubmitResult.Success
                    },
                    { submitResult.value = SubmitResult.Error }
                )
        )
    }

    // The marketplace order id line is only added when one is present.
    private fun buildComment(pastOrderIds: PastOrderIds, comment: String): String =
        "orderId: ${pastOrderIds.orderId}\n" +
            (pastOrderIds.miraklOrderId?.takeIf { it.isNotBlank() }?.let { "miraklOrderId: $it\n" } ?: "") +
            comment
}

class PastOrderContactFormViewModelProvider(
    private val contactRepository: Provider<ContactRepository>,
    private val tracker: Provider<ContactFormTracker>,
    private val schedulers: Provider<SchedulersProvider>
) : Provider<PastOrderContactFormViewModel> {
    override fun get() = PastOrderContactFormViewModel(contactRepository.get(), tracker.get(), schedulers.get())
}
