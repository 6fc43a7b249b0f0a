/*
 * Shows a help contact form with reason, sub-reason, order and sale dropdowns, a message area and
 * a call-to-action button, switching to chat texts and hiding the message area when a chat webpage
 * argument is given. The view model is built lazily on first access. The hand-wired fields set in
 * inject are lateinit, so reading them before inject runs throws. onViewCreated restores field
 * state from the view model's formState, wires listeners and error collectors, attaches renderer
 * objects to the view model's streams and starts the reason, order and sale loads. onPause writes
 * that field state back under the same keys, so it outlives the view while the view model lives.
 */
package com.dornero.features.postsales.help.contactform.helpform

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.dornero.features.postsales.help.R
import com.dornero.features.postsales.help.contactform.presentation.ContainedFragment
import com.dornero.features.postsales.help.databinding.FragmentHelpContactFormBinding
import com.dornero.kawaui.atom.dropdown.complex.ComplexKawaUiDropDownItem
import com.dornero.kawaui.atom.dropdown.complex.ComplexKawaUiDropdown
import com.dornero.vpcore.route.LinkRouter
import com.dornero.features.postsales.help.contactform.helpform.ChatAvailabilityRenderer
import com.dornero.features.postsales.help.contactform.helpform.ChatVisibilityRenderer
import com.dornero.features.postsales.help.contactform.helpform.ContactCtaClickListener
import com.dornero.features.postsales.help.contactform.di.ContactFormComponentModule
import com.dornero.features.postsales.help.contactform.di.ContactFormDependencyProvider
import com.dornero.features.postsales.help.contactform.helpform.ContactOrderErrorCollector
import com.dornero.features.postsales.help.contactform.helpform.ContactOrderItemClickListener
import com.dornero.features.postsales.help.contactform.helpform.ContactOrdersSuccessConsumer
import com.dornero.features.postsales.help.contactform.helpform.ContactReasonErrorCollector
import com.dornero.features.postsales.help.contactform.helpform.ContactReasonItemClickListener
import com.dornero.features.postsales.help.contactform.helpform.ContactSaleErrorCollector
import com.dornero.features.postsales.help.contactform.helpform.ContactSaleItemClickListener
import com.dornero.features.postsales.help.contactform.helpform.ContactSubReasonErrorCollector
import com.dornero.features.postsales.help.contactform.helpform.ContactSubReasonItemClickListener
import com.dornero.features.postsales.help.contactform.helpform.CurrentStateRenderer
import com.dornero.features.postsales.help.contactform.helpform.ErrorObserver
import com.dornero.features.postsales.help.contactform.helpform.FormRenderer
import com.dornero.features.postsales.help.contactform.helpform.LoadingRenderer
import com.dornero.features.postsales.help.contactform.helpform.NextButtonRenderer
import com.dornero.features.postsales.help.contactform.helpform.OrderErrorRenderer
import com.dornero.features.postsales.help.contactform.helpform.OrdersRenderer
import com.dornero.features.postsales.help.contactform.helpform.ReasonSelectionRenderer
import com.dornero.features.postsales.help.contactform.helpform.SaleMenuRenderer
import com.dornero.features.postsales.help.contactform.helpform.SocialsRenderer
import com.dornero.features.postsales.help.contactform.helpform.SubReasonErrorRenderer
import com.dornero.features.postsales.help.contactform.helpform.SubReasonSelectionRenderer
import com.dornero.features.postsales.help.contactform.helpform.SubReasonsRenderer
import com.dornero.features.postsales.help.contactform.helpform.TextAreaChangeListener
import com.dornero.features.postsales.help.contactform.helpform.ViewModelFactoryProvider
import dagger.internal.InstanceFactory
import com.dornero.features.postsales.help.contactform.di.ContactFormApiModule
import com.dornero.features.postsales.help.contactform.di.ContactFormDaoModule
import com.dornero.features.postsales.help.contactform.di.ContactFormLocalModule
import com.dornero.features.postsales.help.contactform.di.ContactFormRemoteModule
import com.dornero.features.postsales.help.contactform.di.ContactFormRepositoryModule
import com.dornero.features.postsales.help.contactform.di.ContactFormServiceModule
import com.dornero.features.postsales.help.contactform.di.ContactFormUseCaseModule
import com.garrinia.app.injection.ComponentProvider
import javax.inject.Inject
import kotlinx.coroutines.launch
import com.garrinia.logger.ErrorLogger as LOG
import com.garrinia.core.utils.ViewUtils
import com.garrinia.core.utils.lifecycle.lifecycleScope

class HelpContactFormFragment : ContainedFragment<FragmentHelpContactFormBinding>() {

    /**
     * Created on the first read, after which the same instance is returned. ViewModelProvider
     * scoped to this fragment hands back the existing view model on later creations, so formState
     * and the streams survive view recreation. The arguments passed to ViewModelFactoryProvider
     * are the ones present at that first read.
     */
    val viewModel: HelpContactFormViewModel by lazy {
        val viewModelFactoryProvider =
            ViewModelFactoryProvider(this, arguments, this)
        ViewModelProvider(this, viewModelFactoryProvider).get(HelpContactFormViewModel::class.java)
    }

    /**
     * Despite the annotation, this is assigned by hand in inject rather than by a generated
     * component.
     */
    @Inject
    lateinit var viewModelFactory: HelpContactFormViewModelFactory

    @Inject
    lateinit var linkRouter: LinkRouter

    /**
     * Filled from the fragment arguments in onCreate. A null or blank value means form mode, and
     * any other value means chat mode, as decided by hasChatWebpage.
     */
    var chatWebpage: String? = null
    var initialized: Boolean = false

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentHelpContactFormBinding =
        FragmentHelpContactFormBinding::inflate

    /**
     * Wires the contact form graph by hand from the app's component (its requests signed for the
     * member). The service module is shared by the use case and remote modules. translationTool
     * is set here too, so translated text depends on this running first.
     */
    override fun inject() {
        val applicationComponent = ComponentProvider.get()
        val repositoryModule = ContactFormRepositoryModule(ContactFormApiModule(applicationComponent))
        val serviceModule = ContactFormServiceModule(applicationComponent)
        val componentModule = ContactFormComponentModule(
            repositoryModule,
            ContactFormUseCaseModule(serviceModule, ContactFormDaoModule(applicationComponent)),
            ContactFormRemoteModule(serviceModule),
            ContactFormLocalModule(applicationComponent))
        val dependencyProvider = ContactFormDependencyProvider(componentModule)
        this.translationTool = applicationComponent.getTranslationTool()
        // InstanceFactory.create(...).get() returns the dependency provider it wraps, so the
        // factory receives the provider built two lines above.
        this.viewModelFactory = HelpContactFormViewModelFactory(InstanceFactory.create(dependencyProvider).get())
        this.linkRouter = applicationComponent.linkRouter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the fragment has no arguments or the key is absent, this stays null and the screen
        // behaves as the plain contact form.
        chatWebpage = arguments?.getString("ARG_CHAT_WEBPAGE")
    }

    override fun onPause() {
        super.onPause()
        // The keys written here must match the ones read in onViewCreated. formState.save takes
        // the value first and the key second, so swapping them would store under the wrong key.
        viewModel.formState.save(binding.contactSubReasonDropdown.visibility == View.VISIBLE, "CONTACT_SUB_REASON_FIELD")
        viewModel.formState.save(binding.contactOrderDropdown.visibility == View.VISIBLE, "CONTACT_ORDER_FIELD")
        viewModel.formState.save(binding.contactMessageTextArea.getText().toString(), "CONTACT_MESSAGE_FIELD")
    }

    @Suppress("LongMethod")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // On a first visit nothing is saved, so the cast yields null and the Elvis fallback keeps
        // the sub-reason dropdown GONE until a renderer shows it.
        binding.contactSubReasonDropdown.visibility =
            if ((viewModel.formState.restore("CONTACT_SUB_REASON_FIELD") as Boolean?) ?: false) View.VISIBLE else View.GONE
        // Comparing with true treats a missing entry the same as false. For example, no saved
        // value gives GONE.
        binding.contactOrderDropdown.visibility =
            if ((viewModel.formState.restore("CONTACT_ORDER_FIELD") as Boolean?) == true) View.VISIBLE else View.GONE
        // The text is restored before TextAreaChangeListener is attached further down, so listener
        // setup happens after the saved message is already in place.
        binding.contactMessageTextArea.setText(viewModel.formState.restore("CONTACT_MESSAGE_FIELD") as String?)

        binding.apply {
            // The same chat check later picks the CTA label and hides the message area, so all
            // three stay consistent for one screen.
            if (hasChatWebpage()) {
                helpContactFormDescription.setTranslatableRes(R.string.checkout_help_chat_text)
            } else {
                helpContactFormDescription.setTranslatableRes(R.string.checkout_help_contact_form_text)
            }
            // Reason
            contactReasonDropdown.apply {
                setHintEnabled(true)
                setOnItemClicked(ContactReasonItemClickListener(this@HelpContactFormFragment))
                // The collector runs in the lifecycleScope reached through the dropdown as nearest
                // receiver, the same scope setDropdownError uses for the message.
                lifecycleScope.launch(block = ContactReasonErrorCollector(this@HelpContactFormFragment, this))
            }

            // Sub-reason
            contactSubReasonDropdown.apply {
                setHintEnabled(true)
                lifecycleScope.launch(block = ContactSubReasonErrorCollector(this@HelpContactFormFragment, this))
                setOnItemClicked(ContactSubReasonItemClickListener(this@HelpContactFormFragment))
            }

            // Order
            contactOrderDropdown.apply {
                setHintEnabled(true)
                lifecycleScope.launch(block = ContactOrderErrorCollector(this@HelpContactFormFragment, this))
                setOnItemClicked(ContactOrderItemClickListener(this@HelpContactFormFragment))
            }

            // Sale
            contactSaleDropdown.apply {
                setHintEnabled(true)
                lifecycleScope.launch(block = ContactSaleErrorCollector(this@HelpContactFormFragment, this))
                setOnItemClicked(ContactSaleItemClickListener(this@HelpContactFormFragment))
            }

            // Message
            contactMessageTextArea.apply {
                // In chat mode the text area is hidden and never receives a change listener, so
                // message edits are only tracked in form mode.
                if (hasChatWebpage()) {
                    ViewUtils.hide(this)
                } else {
                    setTextAreaListener(TextAreaChangeListener(this@HelpContactFormFragment))
                }
            }

            ctaButton.apply {
                // The button always starts disabled, whatever was restored. Its label follows the
                // same chat-mode check as the description.
                isEnabled = false
                setOnClickListener(ContactCtaClickListener(this@HelpContactFormFragment))
                if (hasChatWebpage()) {
                    setTranslatableRes(R.string.checkout_help_chat_cta)
                } else {
                    setTranslatableRes(R.string.checkout_help_contact_form_cta)
                }
            }
        }

        // Every stream is observed with viewLifecycleOwner, so these observers are dropped when
        // the view is destroyed and re-added once on the next onViewCreated without piling up.
        viewModel.headerState.observe(viewLifecycleOwner, Observer(HeaderRenderer(this)))
        viewModel.currentState.observe(viewLifecycleOwner, Observer(CurrentStateRenderer(this)))
        viewModel.loadingState.observe(viewLifecycleOwner, Observer(LoadingRenderer(this)))
        viewModel.socialsState.observe(viewLifecycleOwner, Observer(SocialsRenderer(this)))
        viewModel.chatVisibility.observe(viewLifecycleOwner, Observer(ChatVisibilityRenderer(this)))
        viewModel.saleMenu.observe(viewLifecycleOwner, Observer(SaleMenuRenderer(this)))
        viewModel.deliveryInformation.observe(viewLifecycleOwner, Observer(DeliveryInformationRenderer(this)))
        // ErrorObserver is passed directly, without an Observer wrapper, so it must itself be an
        // Observer for this stream.
        viewModel.errorEvent.observe(viewLifecycleOwner, ErrorObserver(this))
        viewModel.formEvent.observe(viewLifecycleOwner, Observer(FormRenderer(this)))
        viewModel.reasons.observe(viewLifecycleOwner, Observer(ReasonsRenderer(this)))
        viewModel.chatAvailability.observe(viewLifecycleOwner, Observer(ChatAvailabilityRenderer(this)))
        viewModel.nextButtonEnabled.observe(viewLifecycleOwner, Observer(NextButtonRenderer(this)))
        viewModel.reasonSelection.observe(viewLifecycleOwner, Observer(ReasonSelectionRenderer(this)))
        viewModel.subReasons.observe(viewLifecycleOwner, Observer(SubReasonsRenderer(this)))
        viewModel.subReasonError.observe(viewLifecycleOwner, Observer(SubReasonErrorRenderer(this)))
        viewModel.subReasonSelection.observe(viewLifecycleOwner, Observer(SubReasonSelectionRenderer(this)))
        viewModel.orders.observe(viewLifecycleOwner, Observer(OrdersRenderer(this)))
        viewModel.orderError.observe(viewLifecycleOwner, Observer(OrderErrorRenderer(this)))
        viewModel.customerSupport.observe(viewLifecycleOwner, Observer(CustomerSupportRenderer(this)))

        viewModel.apply {
            // Each load follows the same shape: fetch on ioScheduler, deliver on mainScheduler,
            // map, then hand the result to a success or error consumer. Because this block sits in
            // onViewCreated, returning to the fragment with a new view starts every load again.
            val contactReasons = contactRepository.getContactReasons().subscribeOn(ioScheduler).observeOn(mainScheduler)
                .map(ContactReasonsMapper(this))
            // The disposable is stored in the view model, which controls when the subscription is
            // cleared.
            addDisposable(
                contactReasons.subscribe(ContactReasonsSuccessConsumer(this), ContactReasonsErrorConsumer(this))
            )

            // Order loading runs independently of reasons, so either can finish first. Each
            // consumer must cope with the other data still being absent.
            val contactOrders = contactRepository.getContactOrders().subscribeOn(ioScheduler).observeOn(mainScheduler)
                .map(ContactOrdersMapper(this))
            addDisposable(
                contactOrders.subscribe(ContactOrdersSuccessConsumer(this), ContactOrdersErrorConsumer(this))
            )

            // Sales come from a separate repository but follow the same scheduler and consumer
            // pattern as the contact data.
            val sales = salesRepository.getSales().subscribeOn(ioScheduler).observeOn(mainScheduler)
                .map(SalesMapper(this))
            addDisposable(sales.subscribe(SalesSuccessConsumer(this), SalesErrorConsumer(this)))

            // The remaining form data is loaded in the view model's coroutineScope, not in the
            // fragment's, so its lifetime follows the view model.
            coroutineScope.launch(block = ContactFormDataLoader(this))
        }
    }

    /**
     * Loading is stopped before the error is shown. If containerView is null, both calls are
     * skipped and nothing changes.
     */
    fun resetContainer() {
        containerView?.setLoading(false)
        containerView?.showError()
    }

    /**
     * Blank counts as absent. For example, null, an empty value or "   " all give false, while any
     * non-blank text gives true.
     */
    fun hasChatWebpage(): Boolean {
        return !chatWebpage.isNullOrBlank()
    }

    /**
     * If no activity can handle the intent, the failure is logged with the URI. The host
     * activity's result is then set to RESULT_CANCELED, but the activity is not finished here.
     */
    fun launchIntent(uri: Uri, action: String) {
        try {
            val contactIntent = Intent(action, uri)
            startActivity(contactIntent)
        } catch (activityNotFound: ActivityNotFoundException) {
            LOG.d(activityNotFound, uri.toString())
            requireActivity().setResult(Activity.RESULT_CANCELED)
        }
    }

    /**
     * The error flag is set at once, while the message is set inside a coroutine in the dropdown's
     * lifecycleScope. For example, visible = false disables the error and clears the message, and
     * visible = true shows the translated resource.
     */
    fun <T : ComplexKawaUiDropDownItem> setDropdownError(
        dropdown: ComplexKawaUiDropdown<T>, @StringRes error: Int, visible: Boolean) {
        dropdown.setErrorEnabled(visible)
        dropdown.lifecycleScope.launch {
            dropdown.setErrorMessage(if (visible) translate(error) else "")
        }
    }
}
