/*
 * Holds the small callback objects the help contact form wires together. RxJava mappers and
 * consumers turn the reason, order and sale loads into view-model state. Renderers apply that
 * state to the fragment's views, and listeners pass picks and typed text back to the view model.
 * The chat path takes two steps: ContactFormDataLoader publishes chatAvailability, and
 * ChatAvailabilityRenderer turns it into chatVisibility. ChatVisibilityRenderer then drops the
 * chat page and reverts the form to the plain message form when the chat is closed. Field errors
 * flow from the view model's fieldErrors into FieldErrorCollector and ContactCtaClickListener.
 */
package com.dornero.features.postsales.help.contactform.helpform

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.lifecycle.Observer
import com.dornero.features.postsales.help.R
import com.dornero.features.postsales.help.contactform.data.model.ChatFeatureConfiguration
import com.dornero.features.postsales.help.contactform.data.model.ContactMethods
import com.dornero.features.postsales.help.contactform.data.model.ExtraTextMultiLines
import com.dornero.features.postsales.help.contactform.data.model.HelpContactReason
import com.dornero.features.postsales.help.contactform.data.model.Order
import com.dornero.features.postsales.help.contactform.data.model.Sale
import com.dornero.features.postsales.help.contactform.data.model.display.HelpContactReasonDisplay
import com.dornero.features.postsales.help.contactform.data.model.display.SubReasonDisplay
import com.dornero.features.postsales.help.contactform.presentation.UnifiedConfirmationFragment
import com.dornero.features.postsales.help.contactform.presentation.UnifiedContactFormActivity
import com.dornero.features.postsales.help.route.LiveChatRoute
import com.dornero.kawaui.atom.dropdown.complex.ComplexKawaUiDropDownItem
import com.dornero.kawaui.atom.dropdown.complex.ComplexKawaUiDropdown
import com.dornero.kawaui.atom.textarea.TextAreaListener
import com.garrinia.core.base.Event
import com.garrinia.core.utils.ViewUtils
import com.garrinia.logger.ErrorLogger as LOG
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.runBlocking

/*
 * The help contact form's handlers: the loads' mappers and consumers, the renderers of the view
 * model's state, and the listeners of the form's fields (HelpContactFormFragment wires them).
 */

/** The reasons, translated (on the loading thread) into what the reason dropdown lists. */
internal class ContactReasonsMapper(private val viewModel: HelpContactFormViewModel) :
    Function<List<HelpContactReason>, List<HelpContactReasonDisplay>> {
    /**
     * runBlocking holds the calling thread until the whole list is mapped. The output keeps the
     * input's order, with one display item per reason.
     */
    override fun apply(reasons: List<HelpContactReason>) =
        runBlocking { reasons.map { it.toDisplay(viewModel.translationTool) } }
}

internal class ContactReasonsSuccessConsumer(private val viewModel: HelpContactFormViewModel) :
    Consumer<List<HelpContactReasonDisplay>> {
    override fun accept(reasons: List<HelpContactReasonDisplay>) {
        // Assigns LiveData.value, so this consumer must be delivered on the main thread.
        viewModel.reasons.value = reasons
    }
}

/** Without reasons nothing can be sent: the container shows its error. */
internal class ContactReasonsErrorConsumer(private val viewModel: HelpContactFormViewModel) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        LOG.d(error, "contact reasons")
        // Wrapping the error in an Event lets an observer take it once, through valueIfNotHandled.
        viewModel.errorEvent.value = Event(error)
    }
}

/** The member's orders, each once (an order is known by its id). */
internal class ContactOrdersMapper(private val viewModel: HelpContactFormViewModel) : Function<List<Order>, List<Order>> {
    /**
     * distinctBy keeps the first order for each identifier, in list order. For example, ids [5, 7,
     * 5] give [5, 7].
     */
    override fun apply(orders: List<Order>) = orders.distinctBy { it.uniqueIdentifier }
}

internal class ContactOrdersSuccessConsumer(private val viewModel: HelpContactFormViewModel) : Consumer<List<Order>> {
    override fun accept(orders: List<Order>) {
        // The flag is cleared first, so an earlier failure's order error goes away once orders
        // arrive.
        viewModel.orderError.value = false
        viewModel.orders.value = orders
    }
}

internal class ContactOrdersErrorConsumer(private val viewModel: HelpContactFormViewModel) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        LOG.d(error, "contact orders")
        // orders keeps whatever value it had before, and only the error flag is raised.
        viewModel.orderError.value = true
    }
}

/** The sales, each once (a sale is known by its id). */
internal class SalesMapper(private val viewModel: HelpContactFormViewModel) : Function<List<Sale>, List<Sale>> {
    /**
     * Follows the same rule as ContactOrdersMapper: the first sale for each identifier wins.
     */
    override fun apply(sales: List<Sale>) = sales.distinctBy { it.uniqueIdentifier }
}

internal class SalesSuccessConsumer(private val viewModel: HelpContactFormViewModel) : Consumer<List<Sale>> {
    override fun accept(sales: List<Sale>) {
        viewModel.saleMenu.value = sales
    }
}

/** Without sales the sale field lists nothing. */
internal class SalesErrorConsumer(private val viewModel: HelpContactFormViewModel) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        LOG.d(error, "contact sales")
        // An empty list rather than an error flag, so the sale dropdown simply shows no items.
        viewModel.saleMenu.value = emptyList()
    }
}

/**
 * With a chat page, loads the chat's configuration: the form leads to the chat only while the chat
 * is open (else it is the plain form).
 */
internal class ContactFormDataLoader(private val viewModel: HelpContactFormViewModel) : suspend (CoroutineScope) -> Unit {
    /**
     * Sets chatVisibility to false directly when there is no chat page or the load fails. On
     * success it only publishes the configuration, leaving the open-or-closed decision to
     * ChatAvailabilityRenderer.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        if (viewModel.chatWebpage == null) {
            viewModel.chatVisibility.value = false
            return
        }
        try {
            // subscribeOn runs the request on the io scheduler. await suspends without blocking
            // and rethrows the Single's error into the catch below.
            val configuration = viewModel.chatFeatureConfigurationRepository.load()
                .subscribeOn(viewModel.ioScheduler)
                .await()
            // This assignment relies on the coroutine resuming on the main thread, since await
            // resumes in the caller's context, not on io.
            viewModel.chatAvailability.value = configuration
        } catch (error: Exception) {
            LOG.d(error, "chat configuration")
            viewModel.chatVisibility.value = false
        }
    }
}

/** The description: the picked sub-reason's help text, else the form's (or the chat's) own. */
internal class HeaderRenderer(private val fragment: HelpContactFormFragment) : (String) -> Unit {
    override fun invoke(text: String) {
        val description = fragment.binding.helpContactFormDescription
        when {
            // An empty text means the sub-reason has no help text, so a default applies: the chat
            // text while a chat page is set, else the form text.
            text.isNotEmpty() -> description.text = text
            fragment.hasChatWebpage() -> description.setTranslatableRes(R.string.checkout_help_chat_text)
            else -> description.setTranslatableRes(R.string.checkout_help_contact_form_text)
        }
    }
}

/** The picked sub-reason's help links, under the description; a tap opens the first. */
internal class CustomerSupportRenderer(private val fragment: HelpContactFormFragment) : (List<ExtraTextMultiLines>) -> Unit {
    override fun invoke(lines: List<ExtraTextMultiLines>) {
        val description = fragment.binding.helpContactFormDescription
        // Each line appends a newline, then the text and the clickable text joined with spaces,
        // nulls skipped. For example, "Call us" and "here" append "\n Call us here". The lines add
        // to whatever the description already shows.
        lines.forEach { line -> description.append(listOfNotNull("\n", line.text, line.clickableText).joinToString(" ")) }
        // Only the first line that has a url is linked, and the whole description becomes the tap
        // target.
        val url = lines.firstNotNullOfOrNull { it.url }
        // With no url the listener is set to null, which removes the link left by an earlier
        // sub-reason.
        description.setOnClickListener(url?.let { View.OnClickListener { fragment.launchIntent(Uri.parse(url), Intent.ACTION_VIEW) } })
    }
}

/** The other contact methods open on this platform, under the description. */
internal class SocialsRenderer(private val fragment: HelpContactFormFragment) : (List<ContactMethods>) -> Unit {
    override fun invoke(methods: List<ContactMethods>) {
        // Disabled methods are skipped. For example, an enabled method named "Phone" with details
        // ["x", "y"] appends "\nPhone: x, y", since joinToString separates with a comma and a
        // space.
        methods.filter { it.enabled }.forEach {
            fragment.binding.helpContactFormDescription.append("\n${it.platformName}: ${it.details.joinToString()}")
        }
    }
}

/** The picked order's line, as the order field's hint. */
internal class DeliveryInformationRenderer(private val fragment: HelpContactFormFragment) : (String?) -> Unit {
    override fun invoke(information: String?) {
        // A null line becomes an empty hint, which clears the previous order's line.
        fragment.binding.contactOrderDropdown.setHintMessage(information.orEmpty())
    }
}

internal class ReasonsRenderer(private val fragment: HelpContactFormFragment) : (List<HelpContactReasonDisplay>) -> Unit {
    override fun invoke(reasons: List<HelpContactReasonDisplay>) {
        fragment.binding.contactReasonDropdown.setItems(ITEM_LAYOUT, reasons)
    }
}

internal class SubReasonsRenderer(private val fragment: HelpContactFormFragment) : (List<SubReasonDisplay>) -> Unit {
    override fun invoke(subReasons: List<SubReasonDisplay>) {
        fragment.binding.contactSubReasonDropdown.setItems(ITEM_LAYOUT, subReasons)
    }
}

/**
 * Orders use their own row layout, and sales use Sale.layoutId, instead of the shared ITEM_LAYOUT.
 */
internal class OrdersRenderer(private val fragment: HelpContactFormFragment) : (List<Order>) -> Unit {
    override fun invoke(orders: List<Order>) {
        fragment.binding.contactOrderDropdown.setItems(R.layout.help_contact_order_item, orders)
    }
}

internal class SaleMenuRenderer(private val fragment: HelpContactFormFragment) : (List<Sale>) -> Unit {
    override fun invoke(sales: List<Sale>) {
        fragment.binding.contactSaleDropdown.setItems(Sale.layoutId, sales)
    }
}

/** A reason picked: its sub-reasons are asked for next. */
internal class ReasonSelectionRenderer(private val fragment: HelpContactFormFragment) : (HelpContactReasonDisplay) -> Unit {
    override fun invoke(reason: HelpContactReasonDisplay) {
        // Only makes the dropdown visible. Its items come from whatever list SubReasonsRenderer is
        // given.
        ViewUtils.show(fragment.binding.contactSubReasonDropdown)
    }
}

/** A sub-reason picked: the order, sale and message fields show as it asks for them. */
internal class SubReasonSelectionRenderer(private val fragment: HelpContactFormFragment) : (SubReasonDisplay) -> Unit {
    override fun invoke(subReason: SubReasonDisplay) {
        with(fragment.binding) {
            // GONE rather than INVISIBLE, so a field that is not asked for takes no layout space.
            contactOrderDropdown.visibility = if (subReason.requiresOrderId) View.VISIBLE else View.GONE
            contactSaleDropdown.visibility = if (subReason.requiresSaleId) View.VISIBLE else View.GONE
            // While a chat page is set, the message field keeps its current visibility whatever
            // the sub-reason asks.
            if (!fragment.hasChatWebpage()) {
                contactMessageTextArea.visibility = if (subReason.isMessageFieldDisplayed) View.VISIBLE else View.GONE
            }
        }
    }
}

/** Before a sub-reason is picked, the dependent fields stay hidden. */
internal class CurrentStateRenderer(private val fragment: HelpContactFormFragment) : (ContactFormSelection) -> Unit {
    override fun invoke(selection: ContactFormSelection) {
        // Only hides the two fields; SubReasonSelectionRenderer shows them again. The message area
        // is not touched here.
        if (selection.subReason == null) {
            ViewUtils.hide(fragment.binding.contactSaleDropdown)
            ViewUtils.hide(fragment.binding.contactOrderDropdown)
        }
    }
}

internal class SubReasonErrorRenderer(private val fragment: HelpContactFormFragment) : (Boolean) -> Unit {
    override fun invoke(error: Boolean) {
        // The flag passes straight through, so true shows the generic retry text on the sub-reason
        // dropdown and false clears it.
        fragment.setDropdownError(fragment.binding.contactSubReasonDropdown, R.string.checkout_errors_general_retry, error)
    }
}

internal class OrderErrorRenderer(private val fragment: HelpContactFormFragment) : (Boolean) -> Unit {
    override fun invoke(error: Boolean) {
        // Pairs with ContactOrdersErrorConsumer and ContactOrdersSuccessConsumer, which set and
        // clear the flag this renderer is given.
        fragment.setDropdownError(fragment.binding.contactOrderDropdown, R.string.checkout_errors_help_contact_form_order_notification, error)
    }
}

internal class LoadingRenderer(private val fragment: HelpContactFormFragment) : (Boolean) -> Unit {
    override fun invoke(loading: Boolean) {
        // Does nothing while containerView is null.
        fragment.containerView?.setLoading(loading)
    }
}

internal class NextButtonRenderer(private val fragment: HelpContactFormFragment) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        fragment.binding.ctaButton.isEnabled = enabled
    }
}

/** The chat closed: the form is the plain form (the message, its own button). */
internal class ChatAvailabilityRenderer(private val fragment: HelpContactFormFragment) : (ChatFeatureConfiguration) -> Unit {
    override fun invoke(configuration: ChatFeatureConfiguration) {
        // Republishes only the enabled flag. The chat page address in the configuration is not
        // used here.
        fragment.viewModel.chatVisibility.value = configuration.enabled
    }
}

internal class ChatVisibilityRenderer(private val fragment: HelpContactFormFragment) : (Boolean) -> Unit {
    override fun invoke(visible: Boolean) {
        // A true value changes nothing, and nothing in this file restores the chat once it is
        // dropped.
        if (!visible && fragment.hasChatWebpage()) {
            fragment.chatWebpage = null
            // ContactFormDataLoader checks the view model's copy, so any later load goes straight
            // to chatVisibility = false.
            fragment.viewModel.chatWebpage = null
            with(fragment.binding) {
                helpContactFormDescription.setTranslatableRes(R.string.checkout_help_contact_form_text)
                ctaButton.setTranslatableRes(R.string.checkout_help_contact_form_cta)
                // Attaches the listener that forwards typed text to setMessage, now that the form
                // is the plain message form.
                contactMessageTextArea.setTextAreaListener(TextAreaChangeListener(fragment))
            }
        }
    }
}

/** A failed send: the container stops loading and shows its error. */
internal class ErrorObserver(private val fragment: HelpContactFormFragment) : Observer<Event<Throwable>> {
    override fun onChanged(value: Event<Throwable>) {
        // valueIfNotHandled returns the error only the first time, so a re-delivered event does
        // not reset the container again.
        value.valueIfNotHandled()?.let { fragment.resetContainer() }
    }
}

/** Sent: the confirmation; the chat: its page. */
internal class FormRenderer(private val fragment: HelpContactFormFragment) : (Event<FormEvent>) -> Unit {
    override fun invoke(event: Event<FormEvent>) {
        // Taking the value marks the event as handled. null means it was already handled, and
        // nothing happens.
        when (val formEvent = event.valueIfNotHandled()) {
            // The fragment must be hosted by UnifiedContactFormActivity for this cast to succeed.
            FormEvent.Sent -> (fragment.requireActivity() as UnifiedContactFormActivity)
                .replaceFragment(UnifiedConfirmationFragment(), addToBackStack = true)
            is FormEvent.OpenChat -> fragment.startActivity(
                fragment.linkRouter.createIntent(fragment.requireContext(), LiveChatRoute(formEvent.url))
            )
            null -> Unit
        }
    }
}

internal class ContactCtaClickListener(private val fragment: HelpContactFormFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        // fieldErrors.value is read right after next() returns, so the message area shows whatever
        // errors next() has set by then.
        fragment.viewModel.next()
        with(fragment.binding.contactMessageTextArea) {
            if (ContactField.MESSAGE in fragment.viewModel.fieldErrors.value) showError() else hideError()
        }
    }
}

internal class ContactReasonItemClickListener(private val fragment: HelpContactFormFragment) : (HelpContactReasonDisplay) -> Unit {
    override fun invoke(reason: HelpContactReasonDisplay) = fragment.viewModel.selectReason(reason)
}

internal class ContactSubReasonItemClickListener(private val fragment: HelpContactFormFragment) : (SubReasonDisplay) -> Unit {
    override fun invoke(subReason: SubReasonDisplay) = fragment.viewModel.selectSubReason(subReason)
}

internal class ContactOrderItemClickListener(private val fragment: HelpContactFormFragment) : (Order) -> Unit {
    override fun invoke(order: Order) = fragment.viewModel.selectOrder(order)
}

internal class ContactSaleItemClickListener(private val fragment: HelpContactFormFragment) : (Sale) -> Unit {
    override fun invoke(sale: Sale) = fragment.viewModel.selectSale(sale)
}

internal class TextAreaChangeListener(private val fragment: HelpContactFormFragment) : TextAreaListener {
    override fun onTextChanged(text: CharSequence?, charCount: Int, isValid: Boolean) {
        // A null text becomes an empty string, so the view model always receives a non-null
        // message.
        fragment.viewModel.setMessage(text?.toString().orEmpty())
    }
}

/** Shows (or clears) a field's error each time a send finds it missing (or it is filled). */
internal open class FieldErrorCollector<T : ComplexKawaUiDropDownItem>(
    private val fragment: HelpContactFormFragment,
    private val dropdown: ComplexKawaUiDropdown<T>,
    private val field: ContactField,
    private val error: Int
) : suspend (CoroutineScope) -> Unit {
    /**
     * Each set that fieldErrors emits shows this dropdown's error when the set contains field and
     * clears it otherwise. For example, {ORDER} shows the order error and clears the reason's. The
     * collection lasts until the calling scope is cancelled.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.fieldErrors.collect { fragment.setDropdownError(dropdown, error, field in it) }
    }
}

internal class ContactReasonErrorCollector(fragment: HelpContactFormFragment, dropdown: ComplexKawaUiDropdown<HelpContactReasonDisplay>) :
    FieldErrorCollector<HelpContactReasonDisplay>(fragment, dropdown, ContactField.REASON, R.string.checkout_errors_help_contact_form_reason_empty)

/**
 * The sub-reason field shares the reason's empty-field message.
 */
internal class ContactSubReasonErrorCollector(fragment: HelpContactFormFragment, dropdown: ComplexKawaUiDropdown<SubReasonDisplay>) :
    FieldErrorCollector<SubReasonDisplay>(fragment, dropdown, ContactField.SUB_REASON, R.string.checkout_errors_help_contact_form_reason_empty)

internal class ContactOrderErrorCollector(fragment: HelpContactFormFragment, dropdown: ComplexKawaUiDropdown<Order>) :
    FieldErrorCollector<Order>(fragment, dropdown, ContactField.ORDER, R.string.checkout_help_contact_form_order_error_empty)

/**
 * The sale field reuses the order's empty-field message.
 */
internal class ContactSaleErrorCollector(fragment: HelpContactFormFragment, dropdown: ComplexKawaUiDropdown<Sale>) :
    FieldErrorCollector<Sale>(fragment, dropdown, ContactField.SALE, R.string.checkout_help_contact_form_order_error_empty)

/** The rows of the reason and sub-reason dropdowns. */
internal val ITEM_LAYOUT = com.dornero.kawaui.R.layout.kawaui_dropdown_bottom_sheet_item
