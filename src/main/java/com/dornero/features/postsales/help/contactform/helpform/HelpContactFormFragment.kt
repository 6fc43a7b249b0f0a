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
import contactform.ChatAvailabilityRenderer
import contactform.ChatVisibilityRenderer
import contactform.ContactCtaClickListener
import contactform.ContactFormComponentModule
import contactform.ContactFormDependencyProvider
import contactform.ContactOrderErrorCollector
import contactform.ContactOrderItemClickListener
import contactform.ContactOrdersSuccessConsumer
import contactform.ContactReasonErrorCollector
import contactform.ContactReasonItemClickListener
import contactform.ContactSaleErrorCollector
import contactform.ContactSaleItemClickListener
import contactform.ContactSubReasonErrorCollector
import contactform.ContactSubReasonItemClickListener
import contactform.CurrentStateRenderer
import contactform.ErrorObserver
import contactform.FormRenderer
import contactform.LoadingRenderer
import contactform.NextButtonRenderer
import contactform.OrderErrorRenderer
import contactform.OrdersRenderer
import contactform.ReasonSelectionRenderer
import contactform.SaleMenuRenderer
import contactform.SocialsRenderer
import contactform.SubReasonErrorRenderer
import contactform.SubReasonSelectionRenderer
import contactform.SubReasonsRenderer
import contactform.TextAreaChangeListener
import contactform.ViewModelFactoryProvider
import dagger.internal.InstanceFactory
import di.ContactFormApiModule
import di.ContactFormDaoModule
import di.ContactFormLocalModule
import di.ContactFormRemoteModule
import di.ContactFormRepositoryModule
import di.ContactFormServiceModule
import di.ContactFormUseCaseModule
import com.garrinia.app.injection.ComponentProvider
import javax.inject.Inject
import kotlinx.coroutines.launch
import com.garrinia.logger.ErrorLogger as LOG
import ui.ViewUtils
import viewscope.lifecycleScope

class HelpContactFormFragment : ContainedFragment<FragmentHelpContactFormBinding>() {

    /**
     * Built on first access and scoped to this fragment, so the same view model outlives view
     * recreation. The factory is built from the fragment arguments.
     */
    val viewModel: HelpContactFormViewModel by lazy {
        val viewModelFactoryProvider =
            ViewModelFactoryProvider(this, arguments, this)
        ViewModelProvider(this, viewModelFactoryProvider).get(HelpContactFormViewModel::class.java)
    }

    @Inject
    lateinit var viewModelFactory: HelpContactFormViewModelFactory

    @Inject
    lateinit var linkRouter: LinkRouter

    var chatWebpage: String? = null
    var initialized: Boolean = false

    override val inflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentHelpContactFormBinding =
        FragmentHelpContactFormBinding::inflate

    /**
     * Wires the contact form graph by hand from the member component. The service module is shared
     * by the use case and remote modules. translationTool is set here too, so translated text
     * depends on this running first.
     */
    override fun inject() {
        val applicationComponent = ComponentProvider.memberComponent()
        val repositoryModule = ContactFormRepositoryModule(ContactFormApiModule(applicationComponent))
        val serviceModule = ContactFormServiceModule(applicationComponent)
        val componentModule = ContactFormComponentModule(
            repositoryModule,
            ContactFormUseCaseModule(serviceModule, ContactFormDaoModule(applicationComponent)),
            ContactFormRemoteModule(serviceModule),
            ContactFormLocalModule(applicationComponent))
        val dependencyProvider = ContactFormDependencyProvider(componentModule)
        this.translationTool = applicationComponent.getTranslationTool()
        this.viewModelFactory = InstanceFactory.create(dependencyProvider).get() as HelpContactFormViewModelFactory
        this.linkRouter = applicationComponent.linkRouter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A null, empty or blank value means no chat. The description, message area and button
        // text below all switch on this.
        chatWebpage = arguments?.getString("ARG_CHAT_WEBPAGE")
    }

    /**
     * Stores whether the sub-reason and order dropdowns are shown, and the typed message, so
     * onViewCreated can rebuild them. The keys must match the ones restored there.
     */
    override fun onPause() {
        super.onPause()
        viewModel.formState.save(binding.contactSubReasonDropdown.visibility == View.VISIBLE, "CONTACT_SUB_REASON_FIELD")
        viewModel.formState.save(binding.contactOrderDropdown.visibility == View.VISIBLE, "CONTACT_ORDER_FIELD")
        viewModel.formState.save(binding.contactMessageTextArea.getText().toString(), "CONTACT_MESSAGE_FIELD")
    }

    @Suppress("LongMethod")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing or null entry counts as hidden, so on a first view both dependent dropdowns
        // start gone.
        binding.contactSubReasonDropdown.visibility =
            if ((viewModel.formState.restore("CONTACT_SUB_REASON_FIELD") as Boolean?) ?: false) View.VISIBLE else View.GONE
        binding.contactOrderDropdown.visibility =
            if ((viewModel.formState.restore("CONTACT_ORDER_FIELD") as Boolean?) == true) View.VISIBLE else View.GONE
        // On a first view nothing is saved, so the text area gets null.
        binding.contactMessageTextArea.setText(viewModel.formState.restore("CONTACT_MESSAGE_FIELD") as String?)

        binding.apply {
            if (hasChatWebpage()) {
                helpContactFormDescription.setTranslatableRes(R.string.checkout_help_chat_text)
            } else {
                helpContactFormDescription.setTranslatableRes(R.string.checkout_help_contact_form_text)
            }
            // Reason
            contactReasonDropdown.apply {
                setHintEnabled(true)
                setOnItemClicked(ContactReasonItemClickListener(this@HelpContactFormFragment))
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
                // With a chat page the message area is hidden and gets no change listener, so
                // typed text never reaches the form.
                if (hasChatWebpage()) {
                    ViewUtils.hide(this)
                } else {
                    setTextAreaListener(TextAreaChangeListener(this@HelpContactFormFragment))
                }
            }

            ctaButton.apply {
                // Starts disabled on every view creation. Its enabled state is not kept in
                // formState.
                isEnabled = false
                setOnClickListener(ContactCtaClickListener(this@HelpContactFormFragment))
                if (hasChatWebpage()) {
                    setTranslatableRes(R.string.checkout_help_chat_cta)
                } else {
                    setTranslatableRes(R.string.checkout_help_contact_form_cta)
                }
            }
        }

        // Every observer is bound to viewLifecycleOwner, so it detaches when the view is destroyed
        // and is registered again when the view is recreated.
        viewModel.headerState.observe(viewLifecycleOwner, Observer(HeaderRenderer(this)))
        viewModel.currentState.observe(viewLifecycleOwner, Observer(CurrentStateRenderer(this)))
        viewModel.loadingState.observe(viewLifecycleOwner, Observer(LoadingRenderer(this)))
        viewModel.socialsState.observe(viewLifecycleOwner, Observer(SocialsRenderer(this)))
        viewModel.chatVisibility.observe(viewLifecycleOwner, Observer(ChatVisibilityRenderer(this)))
        viewModel.saleMenu.observe(viewLifecycleOwner, Observer(SaleMenuRenderer(this)))
        viewModel.deliveryInformation.observe(viewLifecycleOwner, Observer(DeliveryInformationRenderer(this)))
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

        // These loads start on every onViewCreated, so a recreated view fetches reasons, orders
        // and sales again. Each subscription goes to addDisposable.
        viewModel.apply {
            val contactReasons = Lt.g_2(
                contactRepository.getContactReasons().i(ioScheduler).f(mainScheduler),
                ContactReasonsMapper(this)
            )
            addDisposable(
                contactReasons.g(ContactReasonsSuccessConsumer(this), ContactReasonsErrorConsumer(this))
            )

            val contactOrders = Lt.g_2(
                contactRepository.getContactOrders().i(ioScheduler).f(mainScheduler),
                ContactOrdersMapper(this)
            )
            addDisposable(
                contactOrders.g(ContactOrdersSuccessConsumer(this), ContactOrdersErrorConsumer(this))
            )

            val sales = Lt.g_2(
                salesRepository.getSales().i(ioScheduler).f(mainScheduler),
                SalesMapper(this)
            )
            addDisposable(sales.g(SalesSuccessConsumer(this), SalesErrorConsumer(this)))

            // Further form data is loaded in the view model's coroutineScope rather than the
            // fragment's.
            coroutineScope.launch(block = ContactFormDataLoader(this))
        }
    }

    fun resetContainer() {
        // Loading is stopped before the error is shown. If containerView is null, nothing happens.
        containerView?.setLoading(false)
        containerView?.showError()
    }

    fun hasChatWebpage(): Boolean {
        return !chatWebpage.isNullOrBlank()
    }

    fun launchIntent(uri: Uri, action: String) {
        try {
            val contactIntent = Intent(action, uri)
            startActivity(contactIntent)
        } catch (activityNotFound: ActivityNotFoundException) {
            LOG.d(activityNotFound, uri.toString())
            requireActivity().setResult(Activity.RESULT_CANCELED)
        }
    }

    fun <T : ComplexKawaUiDropDownItem> setDropdownError(
        dropdown: ComplexKawaUiDropdown<T>, @StringRes error: Int, visible: Boolean) {
        // The error state is toggled right away. The message is set inside the dropdown's
        // lifecycleScope, and an empty string clears it when the error is hidden.
        dropdown.setErrorEnabled(visible)
        dropdown.lifecycleScope.launch {
            dropdown.setErrorMessage(if (visible) translate(error) else "")
        }
    }
}
