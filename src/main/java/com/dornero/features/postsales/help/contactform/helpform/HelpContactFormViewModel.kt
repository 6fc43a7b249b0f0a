package com.dornero.features.postsales.help.contactform.helpform

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornero.features.postsales.help.contactform.data.ChatFeatureConfigurationRepository
import com.dornero.features.postsales.help.contactform.data.ContactRepository
import com.dornero.features.postsales.help.contactform.data.SalesRepository
import com.dornero.features.postsales.help.contactform.data.model.ChatFeatureConfiguration
import com.dornero.features.postsales.help.contactform.data.model.ContactMessage
import com.dornero.features.postsales.help.contactform.data.model.ContactMethods
import com.dornero.features.postsales.help.contactform.data.model.ExtraTextMultiLines
import com.dornero.features.postsales.help.contactform.data.model.Order
import com.dornero.features.postsales.help.contactform.data.model.Sale
import com.dornero.features.postsales.help.contactform.data.model.display.HelpContactReasonDisplay
import com.dornero.features.postsales.help.contactform.data.model.display.SubReasonDisplay
import com.dornero.vpcore.translation.tool.TranslationTool
import com.garrinia.core.base.Event
import com.garrinia.core.base.scheduler.SchedulersProvider
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The help contact form: the reasons, sub-reasons, orders and sales the member picks from, what the
 * picked sub-reason asks for, and the sending of the message (or, with a chat page, the opening of
 * the chat). The screen runs the loads (HelpContactFormFragment.onViewCreated) and hands their
 * subscription here.
 */
class HelpContactFormViewModel(
    val contactRepository: ContactRepository,
    val salesRepository: SalesRepository,
    val chatFeatureConfigurationRepository: ChatFeatureConfigurationRepository,
    val translationTool: TranslationTool,
    val formState: FormState,
    schedulers: SchedulersProvider
) : ViewModel() {

    val ioScheduler: Scheduler = schedulers.schedulers().io()
    val mainScheduler: Scheduler = schedulers.schedulers().mainThread()

    /** Where the form's further data is loaded; cancelled when the view model is cleared. */
    val coroutineScope: CoroutineScope get() = viewModelScope

    private val disposables = CompositeDisposable()

    /** The picked sub-reason's help text (translated), empty for none. */
    val headerState = MutableLiveData<String>()
    /** What the member picked so far. */
    val currentState = MutableLiveData(ContactFormSelection())
    /** True while the message is being sent. */
    val loadingState = MutableLiveData<Boolean>()
    /** The contact methods open on this platform besides the form. */
    val socialsState = MutableLiveData<List<ContactMethods>>()
    /** Whether the form leads to the chat (a chat page given, and the chat open). */
    val chatVisibility = MutableLiveData<Boolean>()
    val saleMenu = MutableLiveData<List<Sale>>()
    /** The picked order's line (date, number, price), shown with the order field. */
    val deliveryInformation = MutableLiveData<String?>()
    /** A send that failed; each error is handed once. */
    val errorEvent = MutableLiveData<Event<Throwable>>()
    /** What the form does next: the confirmation once sent, or the chat. */
    val formEvent = MutableLiveData<Event<FormEvent>>()
    val reasons = MutableLiveData<List<HelpContactReasonDisplay>>()
    val chatAvailability = MutableLiveData<ChatFeatureConfiguration>()
    val nextButtonEnabled = MutableLiveData(false)
    val reasonSelection = MutableLiveData<HelpContactReasonDisplay>()
    val subReasons = MutableLiveData<List<SubReasonDisplay>>()
    /** True when the picked reason offers no sub-reason to send under. */
    val subReasonError = MutableLiveData<Boolean>()
    val subReasonSelection = MutableLiveData<SubReasonDisplay>()
    val orders = MutableLiveData<List<Order>>()
    /** True when the member's orders could not be loaded. */
    val orderError = MutableLiveData<Boolean>()
    /** The picked sub-reason's help links. */
    val customerSupport = MutableLiveData<List<ExtraTextMultiLines>>()

    /** The fields a send found missing. */
    private val mutableFieldErrors = MutableStateFlow<Set<ContactField>>(emptySet())
    val fieldErrors: StateFlow<Set<ContactField>> = mutableFieldErrors

    /** The chat page the form leads to, null for the plain form. */
    var chatWebpage: String? = null

    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    fun selectReason(reason: HelpContactReasonDisplay) {
        reasonSelection.value = reason
        subReasons.value = reason.subReasons
        subReasonError.value = reason.subReasons.isEmpty()
        currentState.value = ContactFormSelection(reason = reason, message = currentState.value?.message.orEmpty())
        headerState.value = ""
        customerSupport.value = emptyList()
        deliveryInformation.value = null
        clearError(ContactField.REASON)
        updateNextButton()
    }

    fun selectSubReason(subReason: SubReasonDisplay) {
        subReasonSelection.value = subReason
        currentState.value = currentState.value?.copy(subReason = subReason, order = null, sale = null)
        headerState.value = subReason.extraText
        customerSupport.value = subReason.extraTextMulti
        deliveryInformation.value = null
        clearError(ContactField.SUB_REASON)
        updateNextButton()
    }

    fun selectOrder(order: Order) {
        currentState.value = currentState.value?.copy(order = order)
        deliveryInformation.value = "${order.date} - ${order.orderId} - ${order.price}"
        clearError(ContactField.ORDER)
    }

    fun selectSale(sale: Sale) {
        currentState.value = currentState.value?.copy(sale = sale)
        clearError(ContactField.SALE)
    }

    fun setMessage(message: String) {
        currentState.value = currentState.value?.copy(message = message)
        clearError(ContactField.MESSAGE)
    }

    /**
     * With a chat page, opens the chat; else sends the message once every field the sub-reason asks
     * for is filled (the missing ones are flagged instead).
     */
    fun next() {
        chatWebpage?.takeIf { chatVisibility.value != false }?.let {
            formEvent.value = Event(FormEvent.OpenChat(it))
            return
        }
        val selection = currentState.value ?: ContactFormSelection()
        val missing = selection.missingFields()
        mutableFieldErrors.value = missing
        if (missing.isNotEmpty()) return
        val reason = selection.reason!!
        val subReason = selection.subReason!!
        val message = ContactMessage(
            subjectId = subReason.subjectId,
            subjectTitle = "${reason.label} - ${subReason.label}",
            body = selection.message,
            operationCode = selection.order?.operationCode ?: selection.sale?.saleId,
            orderId = selection.order?.orderId
        )
        addDisposable(
            contactRepository.sendContactMessage(message)
                .subscribeOn(ioScheduler)
                .observeOn(mainScheduler)
                .doOnSubscribe { loadingState.value = true }
                .subscribe(
                    { loadingState.value = false; formEvent.value = Event(FormEvent.Sent) },
                    { loadingState.value = false; errorEvent.value = Event(it) }
                )
        )
    }

    private fun clearError(field: ContactField) {
        mutableFieldErrors.value = mutableFieldErrors.value - field
    }

    private fun updateNextButton() {
        nextButtonEnabled.value = chatWebpage != null || currentState.value?.subReason != null
    }

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }
}

/** The form's fields a send may find missing. */
enum class ContactField { REASON, SUB_REASON, ORDER, SALE, MESSAGE }

/** What the member picked and typed. */
data class ContactFormSelection(
    val reason: HelpContactReasonDisplay? = null,
    val subReason: SubReasonDisplay? = null,
    val order: Order? = null,
    val sale: Sale? = null,
    val message: String = ""
) {
    /** The fields still missing: a reason and sub-reason always, the rest as the sub-reason asks. */
    fun missingFields(): Set<ContactField> = buildSet {
        if (reason == null) add(ContactField.REASON)
        if (subReason == null) add(ContactField.SUB_REASON)
        if (subReason?.requiresOrderId == true && order == null) add(ContactField.ORDER)
        if (subReason?.requiresSaleId == true && sale == null) add(ContactField.SALE)
        if (subReason?.isMessageFieldDisplayed == true && message.isBlank()) add(ContactField.MESSAGE)
    }
}

sealed class FormEvent {
    object Sent : FormEvent()
    data class OpenChat(val url: String) : FormEvent()
}

/**
 * What the form keeps across its view's recreation and the process's death: the saved state of
 * its view model.
 */
class FormState(private val handle: SavedStateHandle) {
    fun save(value: Any?, key: String) {
        handle[key] = value
    }

    fun restore(key: String): Any? = handle[key]
}
