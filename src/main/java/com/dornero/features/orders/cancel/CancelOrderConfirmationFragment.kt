/*
 * Shows the screen that confirms cancelling an order, filling it from the CancelOrderParameters in
 * the fragment arguments and picking one of three modes: a deep-link error view, an in-preparation
 * confirmation, or the default flow where the user picks a cancel reason. inject() builds the
 * dependency graph by hand and sets viewModelFactory and router. onCreateView then looks up every
 * view by id and builds the binding, and onViewCreated reads it. The view model's LiveData drives
 * the UI: reasons fill the dropdown, and a valid reason result opens a yes/no dialog whose buttons
 * are handled by separate listener classes. Back presses pass through a callback that reports to
 * the view model before handing control to the activity.
 */
package com.dornero.features.orders.cancel

import com.dornero.router.features.account.MyAccountPage
import com.dornero.router.features.account.MyAccountPageType
import com.dornero.features.orders.listrevamp.di.CancelOrderActionBinder
import com.dornero.features.orders.listrevamp.di.CancelOrderActionProvider
import com.dornero.features.orders.listrevamp.di.CancelOrderBinder
import com.garrinia.app.injection.ComponentProvider
import com.dornero.features.orders.databinding.CancelOrderErrorBinding
import com.dornero.features.orders.databinding.FragmentCancelOrderConfirmationBinding
import com.dornero.features.orders.listrevamp.di.CancelOrderDependencies
import com.dornero.features.orders.listrevamp.di.CancelOrderModule
import com.dornero.features.orders.listrevamp.di.CancelOrderRepositoryFactory
import com.dornero.features.orders.listrevamp.di.CancelOrderUseCaseFactory
import com.dornero.features.orders.listrevamp.di.OrderApiFactory
import androidx.appcompat.app.AlertDialog.Builder as CancelDialogBuilder
import com.garrinia.core.utils.DateFormatter
import com.garrinia.utils.PriceFormatter
import com.dornero.vpcore.route.RouteBundles as ParameterKeys
import com.dornero.router.features.postsales.orders.CancelOrderParameters
import dagger.internal.DoubleCheck as DaggerProviders
import dagger.internal.DoubleCheck as DoubleCheckProvider
import com.dornero.features.orders.listrevamp.di.CancelOrderRemoteSource
import com.garrinia.R.id as ResourceIds
import com.garrinia.R.layout as ResourceLayouts
import com.garrinia.R.string as ResourceStrings
import com.dornero.features.orders.listrevamp.di.CancelOrderStore
import com.dornero.features.orders.listrevamp.di.CancelOrderStoreBinder
import com.garrinia.core.utils.ViewUtils
import com.garrinia.core.base.viewmodel.ViewModelFactoryProvider

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.BundleCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings

import com.dornero.kawaui.atom.button.KawaUiButton
import com.dornero.kawaui.atom.dropdown.complex.ComplexKawaUiDropdown
import com.dornero.kawaui.atom.textview.KawaUiTextView
import com.dornero.vpcore.fragment.CoreFragment
import com.dornero.vpcore.route.LinkRouter

import javax.inject.Inject

import kotlinx.coroutines.launch

class CancelOrderConfirmationFragment : CoreFragment() {

    /**
     * Assigned in inject(), not by an injector. The viewModels delegate reads it on first access,
     * so inject() must have run before viewModel is touched.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactoryProvider<CancelOrderViewModel>

    /**
     * Assigned in inject() from the app component; navigateToOrders uses it to build its intent.
     */
    @Inject
    lateinit var router: LinkRouter

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentCancelOrderConfirmationBinding

    /**
     * Created on first access through the factory and scoped to this fragment, so the same
     * instance survives configuration changes while the fragment lives.
     */
    val viewModel: CancelOrderViewModel by viewModels {
        viewModelFactory
    }

    val effects: CancelOrderEffects by lazy {
        // Throws ClassCastException on first use if the host activity does not implement
        // CancelOrderEffects, and IllegalStateException if the fragment is not attached.
        requireActivity() as CancelOrderEffects
    }

    /**
     * Throws a NullPointerException on first access if the arguments are missing or hold no
     * CancelOrderParameters under ParameterKeys.PARAMETER_KEY. Because the value is lazy, it is
     * first read in onViewCreated.
     */
    val parameters: CancelOrderParameters by lazy {
        arguments?.let {
            // Returns null when the key is absent or holds another type, which the !! below turns
            // into the documented NullPointerException.
            BundleCompat.getParcelable(it, ParameterKeys.PARAMETER_KEY, CancelOrderParameters::class.java)
        }!!
    }

    /**
     * Starts the account page on its orders tab, then finishes the host activity so the cancel
     * screen is not left behind it.
     */
    fun navigateToOrders() {
        val context = requireContext()
        val intent = router.createIntent(context, MyAccountPage(MyAccountPageType.PAGE_ORDERS))
        startActivity(intent)
        requireActivity().finish()
    }

    /**
     * Inflates with a null parent, which is why the lint warning is suppressed; the root's XML
     * layout attributes are not resolved against a container during inflation.
     */
    @SuppressLint("InflateParams")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(ResourceLayouts.fragment_cancel_order_confirmation, null, false)

        // Each lookup fails fast with a NullPointerException naming the missing id. A layout
        // change that drops a view therefore crashes here, not later on a null reference.
        val cancel_order_button = ViewBindings.findChildViewById<KawaUiButton>(view, ResourceIds.cancel_order_button)
            ?: throw missingViewException(view, ResourceIds.cancel_order_button)
        val cancel_order_confirmation_button = ViewBindings.findChildViewById<KawaUiButton>(view, ResourceIds.cancel_order_confirmation_button)
            ?: throw missingViewException(view, ResourceIds.cancel_order_confirmation_button)

        val cancel_order_details = ViewBindings.findChildViewById<ConstraintLayout>(view, ResourceIds.cancel_order_details)
            ?: throw missingViewException(view, ResourceIds.cancel_order_details)

        // Looked up as a plain View and cast to ConstraintLayout when errorBinding is built, so a
        // different root type for the included layout throws ClassCastException there.
        val cancel_order_generic_error = ViewBindings.findChildViewById<View>(view, ResourceIds.cancel_order_generic_error)
            ?: throw missingViewException(view, ResourceIds.cancel_order_generic_error)

        // Children of the included error layout are reported against the included view
        val cta = ViewBindings.findChildViewById<KawaUiButton>(cancel_order_generic_error, ResourceIds.cta)
            ?: throw missingViewException(cancel_order_generic_error, ResourceIds.cta)
        // errorDescription, errorImage and errorTitle are only checked for presence; errorBinding
        // keeps just the root and cta.
        val errorDescription = ViewBindings.findChildViewById<KawaUiTextView>(cancel_order_generic_error, ResourceIds.errorDescription)
            ?: throw missingViewException(cancel_order_generic_error, ResourceIds.errorDescription)
        val errorImage = ViewBindings.findChildViewById<ImageView>(cancel_order_generic_error, ResourceIds.errorImage)
            ?: throw missingViewException(cancel_order_generic_error, ResourceIds.errorImage)
        val errorTitle = ViewBindings.findChildViewById<KawaUiTextView>(cancel_order_generic_error, ResourceIds.errorTitle)
            ?: throw missingViewException(cancel_order_generic_error, ResourceIds.errorTitle)

        val errorBinding = CancelOrderErrorBinding(cancel_order_generic_error as ConstraintLayout, cta)

        val cancel_order_text1 = ViewBindings.findChildViewById<KawaUiTextView>(view, ResourceIds.cancel_order_text1)
            ?: throw missingViewException(view, ResourceIds.cancel_order_text1)
        val cancel_order_text2 = ViewBindings.findChildViewById<KawaUiTextView>(view, ResourceIds.cancel_order_text2)
            ?: throw missingViewException(view, ResourceIds.cancel_order_text2)
        val cancel_order_text3 = ViewBindings.findChildViewById<KawaUiTextView>(view, ResourceIds.cancel_order_text3)
            ?: throw missingViewException(view, ResourceIds.cancel_order_text3)

        // Because of type erasure the item type is not checked here; a mismatch would only surface
        // when items are set.
        val cancel_reason_dropdown = ViewBindings.findChildViewById<ComplexKawaUiDropdown<CancelReasonItem>>(view, ResourceIds.cancel_reason_dropdown)
            ?: throw missingViewException(view, ResourceIds.cancel_reason_dropdown)

        // The label views (amount, date, number, sale, state, title) must exist but are not passed
        // to the binding, which holds only the value views.
        val details_order_amount = ViewBindings.findChildViewById<KawaUiTextView>(view, ResourceIds.details_order_amount)
            ?: throw missingViewException(view, ResourceIds.details_order_amount)
        val details_order_amount_value = ViewBindings.findChildViewById<KawaUiTextView>(view, ResourceIds.details_order_amount_value)
            ?: throw missingViewException(view, ResourceIds.details_order_amount_value)
        val details_order_date = ViewBindings.findChildViewById<KawaUiTextView>(view, ResourceIds.details_order_date)
            ?: throw missingViewException(view, ResourceIds.details_order_date)
        val details_order_date_value = ViewBindings.findChildViewById<KawaUiTextView>(view, ResourceIds.details_order_date_value)
            ?: throw missingViewException(view, ResourceIds.details_order_date_value)
        val details_order_number = ViewBindings.findChildViewById<KawaUiTextView>(view, ResourceIds.details_order_number)
            ?: throw missingViewException(view, ResourceIds.details_order_number)
        val details_order_number_value = ViewBindings.findChildViewById<KawaUiTextView>(view, ResourceIds.details_order_number_value)
            ?: throw missingViewException(view, ResourceIds.details_order_number_value)
        val details_order_sale = ViewBindings.findChildViewById<KawaUiTextView>(view, ResourceIds.details_order_sale)
            ?: throw missingViewException(view, ResourceIds.details_order_sale)
        val details_order_sale_value = ViewBindings.findChildViewById<KawaUiTextView>(view, ResourceIds.details_order_sale_value)
            ?: throw missingViewException(view, ResourceIds.details_order_sale_value)
        val details_order_state = ViewBindings.findChildViewById<KawaUiTextView>(view, ResourceIds.details_order_state)
            ?: throw missingViewException(view, ResourceIds.details_order_state)
        val details_order_state_value = ViewBindings.findChildViewById<KawaUiTextView>(view, ResourceIds.details_order_state_value)
            ?: throw missingViewException(view, ResourceIds.details_order_state_value)
        val details_title = ViewBindings.findChildViewById<KawaUiTextView>(view, ResourceIds.details_title)
            ?: throw missingViewException(view, ResourceIds.details_title)

        // Arguments are positional and must match the binding constructor's order; the root cast
        // fails if the layout root is not a ConstraintLayout.
        binding = FragmentCancelOrderConfirmationBinding(
            view as ConstraintLayout,
            cancel_order_button,
            cancel_order_confirmation_button,
            cancel_order_details,
            errorBinding,
            cancel_order_text1,
            cancel_order_text2,
            cancel_order_text3,
            cancel_reason_dropdown,
            details_order_amount_value,
            details_order_date_value,
            details_order_number_value,
            details_order_sale_value,
            details_order_state_value
        )

        return view
    }

    /**
     * Names the id by its full resource name, such as package:id/cta. getResourceName throws
     * NotFoundException for an id the resources do not know.
     */
    private fun missingViewException(root: View, id: Int): NullPointerException =
        NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

    override fun onPause() {
        super.onPause()
    }

    /**
     * Runs after onCreateView, so binding is set. The detail fields, observers and back callback
     * below are set up in all three branches.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both flags are compared with == true, so null counts as false, and deep link wins when
        // both flags are true.
        val fromDeepLink = parameters.fromDeepLink

        if (fromDeepLink == true) {

            // Hide views
            ViewUtils.hide(binding.cancelOrderDetails)
            ViewUtils.hide(binding.cancelOrderButton)

            // Show error layout
            ViewUtils.show(binding.cancelOrderGenericError.root)
            binding.cancelOrderGenericError.cta.setOnClickListener(CancelClickListener(this))

            effects.disableNestedScrolling()
        } else if (parameters.isInPreparation == true) {

            effects.setToolbarTitle(ResourceStrings.checkout_my_orders_cancel_preparation_title)

            // Launched on the view lifecycle scope, so this coroutine is cancelled when the view
            // is destroyed.
            viewLifecycleOwner.lifecycleScope.launch(block = ConfirmationCoroutine(this))

            ViewUtils.show(binding.cancelOrderText1)
            ViewUtils.show(binding.cancelOrderText2)
            ViewUtils.show(binding.cancelOrderText3)

            val confirmationButton = binding.cancelOrderConfirmationButton
            // translate hands its result to the lambda, so the label is set when the callback
            // runs, not at this line.
            translate(ResourceStrings.checkout_my_orders_cancel_confirmation_cta) { confirmationButton.text = it }
            confirmationButton.setOnClickListener(ConfirmClickListener(this))
            ViewUtils.show(confirmationButton)

            ViewUtils.hide(binding.cancelOrderButton)

            // Loads with showButtons false; the default branch below loads with true.
            viewModel.load(showButtons = false)
        } else {

            effects.setToolbarTitle(ResourceStrings.checkout_my_orders_cancel_title)

            // Launched in the view model's own scope rather than the view's, so it is not
            // cancelled with the view.
            viewModel.coroutineScope.launch(block = ViewModelStateCoroutine(viewModel))

            ViewUtils.show(binding.cancelOrderText1)
            ViewUtils.show(binding.cancelOrderText2)

            viewLifecycleOwner.lifecycleScope.launch(block = CancelConfirmationLauncher(this))

            // Only this branch wires cancelOrderButton; the other two branches hide it.
            binding.cancelOrderButton.setOnClickListener(BackClickListener(this))

            viewModel.load(true)
        }

        // The string template renders a null orderNumber as the text null.
        binding.detailsOrderNumberValue.text = "${parameters.orderNumber}"
        binding.detailsOrderSaleValue.text = parameters.saleName
        val dateValue = binding.detailsOrderDateValue
        val localeManager = viewModel.localeManager
        // Sites 2 and 7 use the dotted date format
        dateValue.text = if (localeManager.getSiteId() != 2 && localeManager.getSiteId() != 7) {
            DateFormatter.format(parameters.orderDate, "dd/MM/yyyy")!!
        } else {
            DateFormatter.format(parameters.orderDate, "dd.MM.yyyy")!!
        }
        // A null amount sets the text to null, showing nothing; otherwise the amount is converted
        // to Double before formatting.
        binding.detailsOrderAmountValue.text = parameters.amount?.let { PriceFormatter.format(it.toDouble(), requireContext()) }
        // The state is shown through a translation key built from its raw value: state SHIPPED
        // gives key Checkout/SHIPPED, and a null state gives Checkout/null.
        val stateKey = "Checkout/" + parameters.orderState
        val stateValue = binding.detailsOrderStateValue
        translate(stateKey) { stateValue.text = it }

        // All observers use viewLifecycleOwner, so they are removed with the view and added again
        // when onViewCreated runs for a new view.
        viewModel.cancelError.observe(viewLifecycleOwner, CancelErrorObserver(this))
        viewModel.cancelState.observe(viewLifecycleOwner, CancelStateObserver(this))

        viewModel.reasons.observe(viewLifecycleOwner) {
            binding.cancelReasonDropdown.setItems(DropdownConstants.ITEM_LAYOUT, it)
        }

        // Every result toggles the dropdown error and launches CancelResultLauncher with the error
        // flag. Only a valid result that carries an orderId, with a non-null orderNumber, opens
        // the dialog.
        viewModel.reasonValidation.observe(viewLifecycleOwner) {
            val error = !it.isValid
            binding.cancelReasonDropdown.setErrorEnabled(error)
            viewLifecycleOwner.lifecycleScope.launch(block = CancelResultLauncher(error, this))
            if (it.isValid) {
                it.orderId?.let { orderId ->
                    viewModel.onReasonValidated()
                    viewModel.onConfirmationModalShown()
                    parameters.orderNumber?.let { orderNumber ->
                        val withText = orderNumber.toLong()
                        val dialogBuilder = CancelDialogBuilder(requireContext())
                        dialogBuilder.setTitle(ResourceStrings.checkout_my_orders_cancel_modal_title)
                        dialogBuilder.setMessage(ResourceStrings.checkout_my_orders_cancel_modal_text)
                        dialogBuilder.setPositiveButton(
                            ResourceStrings.checkout_my_orders_cancel_modal_button_si,
                            CancelModalPositiveListener(this, withText, orderId)
                        )
                        dialogBuilder.setNegativeButton(
                            ResourceStrings.checkout_my_orders_cancel_modal_button_no,
                            CancelModalNegativeListener(this)
                        )
                        dialogBuilder.show()
                    }
                }
            }
        }

        // Tied to viewLifecycleOwner, so it is removed when the view is destroyed. It starts
        // enabled, so it receives back presses before the activity's default handling.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // The callback disables itself first, so the back press is forwarded to the activity
                    isEnabled = false
                    if (isEnabled) {
                        viewModel.onBackNavigation(true)
                        navigateToOrders()
                    } else {
                        // Since isEnabled was just cleared, onBackPressed does not come back into
                        // this callback; the press goes to the next enabled handler or to the
                        // activity's default behaviour.
                        viewModel.onBackNavigation(false)
                        requireActivity().onBackPressed()
                    }
                }
            }
        )
    }

    /**
     * Builds the graph from the app-wide component: modules wrap the component, factories wrap
     * modules, and CancelConfirmationComponent backs the view model factory. viewModelFactory and
     * router are set here, so this must run before onViewCreated reads viewModel.
     */
    override fun inject() {
        val component = ComponentProvider.get()
        val apiModule = CancelOrderModule.ApiModule(component)
        val networkModule = CancelOrderModule.NetworkModule(component)
        val repositoryModule = CancelOrderModule.RepositoryModule(component)
        val useCaseFactory = CancelOrderUseCaseFactory(repositoryModule)
        val dependenciesModule = CancelOrderModule.DependenciesModule(component)
        val mapper = CancelOrderMapper(networkModule)
        val componentModule = CancelOrderModule.ComponentModule(component)

        // The argument order must match CancelConfirmationComponent's constructor: use case
        // factory, mapper, component module, then API module.
        val confirmationComponent = CancelConfirmationComponent(
            useCaseFactory,
            mapper,
            componentModule,
            apiModule
        )

        // The remaining bindings of the graph are created but not used by this fragment
        val repositoryFactory = CancelOrderRepositoryFactory(dependenciesModule)
        // DoubleCheck.provider memoizes its delegate: the wrapped provider's get() runs at most
        // once, and later calls return the same instance.
        DoubleCheckProvider.provider(CancelOrderActionBinder(repositoryFactory))
        val orderApiFactory = OrderApiFactory(dependenciesModule)
        // Unlike the other wrapped providers, this one is kept, because CancelOrderBinder takes it
        // as input.
        val actionProvider = DoubleCheckProvider.provider(CancelOrderActionProvider(orderApiFactory))
        DoubleCheckProvider.provider(CancelOrderBinder(actionProvider))
        val dependencies = CancelOrderDependencies(dependenciesModule)
        val remoteSource = CancelOrderRemoteSource(networkModule)
        val store = CancelOrderStore(dependencies, remoteSource, apiModule)
        DaggerProviders.provider(CancelOrderStoreBinder(store))

        // translationTool is not declared in this class; it is set here from the component
        // alongside the view model factory.
        translationTool = component.getTranslationTool()
        viewModelFactory = ViewModelFactoryProvider(confirmationComponent)

        router = component.getLinkRouter()
    }
}
