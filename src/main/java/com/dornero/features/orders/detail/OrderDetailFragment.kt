/*
 * Shows the detail screen of one order. onCreate injects dependencies and reads OrderDetailParams
 * from the arguments. onCreateView inflates the binding and creates the view model. onViewCreated
 * sets up the toolbar, observes the view model's state, wires the child views' listeners, and then
 * either shows an error dialog or starts loading. A Loaded state stores the order in orderDetail,
 * binds every section and sends a page view. That stored order gates tracking and the details menu
 * item, which opens a web view whose result code can also close this screen.
 */
package com.dornero.features.orders.detail

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.core.os.bundleOf
import com.garrinia.R
import com.dornero.features.orders.databinding.FragmentOrderDetailBinding
import com.dornero.features.orders.detail.OrderDetailViewModel.ViewState
import com.dornero.features.orders.detail.webview.OrderDetailWebViewActivity
import com.dornero.features.orders.di.DaggerOrdersComponent
import com.dornero.kawaui.utils.resolveThemeData
import com.dornero.router.features.checkout.help.HelpSelectorOrigin as HelpEntryPoint
import com.dornero.router.features.checkout.help.HelpSelectorParams
import com.dornero.vpcore.route.Router
import com.dornero.vpcore.route.Router as DeepLinkRouter
import com.garrinia.app.ApplicationComponentHolder
import com.garrinia.app.Constants
import com.garrinia.app.initializers.member.MemberInitializer
import com.garrinia.core.base.viewmodel.ProviderViewModelFactory
import com.garrinia.core.utils.kotlinx.android.arch.lifecycle.viewModel
import com.garrinia.core.utils.kotlinx.android.view.hide
import com.garrinia.core.utils.kotlinx.android.view.show
import com.garrinia.datasource.ConfigurationsStore
import com.garrinia.dialogs.AlertDialogHelper
import com.garrinia.features.base.BaseFragment
import com.garrinia.features.base.ToolbarBaseActivity
import com.garrinia.features.deeplink.DeepLinkScheme
import com.garrinia.router.intentbuilder.HelpIntentFactory
import com.garrinia.tracking.mixpanel.BusinessNameMapper
import com.garrinia.vpcore.tracking.mixpanel.MixpanelTracker.EventBuilder
import com.garrinia.ws.result.orders.OrderDetailResult.OrderDetail
import javax.inject.Inject

/**
 * Passes itself to orderDetailValidation as that view's listener in onViewCreated.
 */
class OrderDetailFragment : BaseFragment(), OrderValidationView.OrderValidationViewListener {
    private lateinit var binding: FragmentOrderDetailBinding
    /**
     * Stays null until a Loaded state arrives. It gates the page-view event and the details menu
     * item, and feeds the tracking properties.
     */
    private var orderDetail: OrderDetail? = null
    /**
     * Taken from the application component when the fragment is constructed, not by injection, so
     * it is usable before onCreate.
     */
    private val deepLinkBuilder: DeepLinkScheme = ApplicationComponentHolder.getComponent().getDeepLinkScheme()

    /**
     * Holds the defaults until onCreate copies in the arguments. Left at the defaults, orderId is
     * NO_ORDER_ID and operationId is -1, which makes onViewCreated show the error dialog.
     */
    @JvmField
    var params: OrderDetailParams = OrderDetailParams()

    /**
     * Assigned in onCreateView, then observed and asked to load in onViewCreated.
     */
    lateinit var viewModel: OrderDetailViewModel

    /**
     * Filled by injectDependencies in onCreate, which runs before onCreateView reads it.
     */
    @Inject
    lateinit var viewModelFactory: ProviderViewModelFactory<OrderDetailViewModel>

    @Inject
    lateinit var helpIntentFactory: HelpIntentFactory

    @Inject
    lateinit var router: Router

    /**
     * Registered in a property initializer so the launcher exists before the fragment is created,
     * as the Activity Result API requires.
     */
    private val resultLauncher = registerForActivityResult(StartActivityForResult()) {
        onOrderResult(it)
    }

    private fun onOrderResult(result: ActivityResult) {
        // Result code 3 from the order web view closes this screen as well
        if (result.resultCode == 3) {
            requireActivity().onBackPressed()
        }
    }

    /**
     * Dismissing the error dialog leaves the screen, since there is no order to show.
     */
    private fun onDialogDismissed(dialog: DialogInterface) {
        requireActivity().onBackPressed()
    }

    /**
     * Error only hides the progress, so the sections stay unbound. Loaded stores the order before
     * binding and tracking, so trackPageView sees a non-null orderDetail.
     */
    private fun renderState(state: ViewState) {
        when (state) {
            ViewState.Loading -> binding.orderDetailProgress.show()
            ViewState.Error -> binding.orderDetailProgress.hide()
            is ViewState.Loaded -> {
                binding.orderDetailProgress.hide()
                orderDetail = state.orderDetail
                bindOrderDetail(state.orderDetail)
                trackPageView()
            }
        }
    }

    override fun getScreenName(): String = OrderDetailFragment::class.java.name

    /**
     * Sends "Page view" only once an order is loaded, so calls made earlier send nothing here. It
     * always defers to the base implementation for the return value.
     */
    override fun trackPageView(): Boolean {
        if (orderDetail != null) {
            createTrackEvent("Page view").track(binding.root.context)
        }
        return super.trackPageView()
    }

    /**
     * The properties come from whatever orderDetail holds at call time, which can still be null
     * when the help item is pressed before loading finishes.
     */
    private fun createTrackEvent(action: String): EventBuilder {
        return EventBuilder.event("Track Order").action(action)
            .properties(BusinessNameMapper.getTrackingData(orderDetail))
    }

    /**
     * Resolves the accent colour from the theme once and hands it to each section. The validation
     * view also gets the operation name from params.
     */
    private fun bindOrderDetail(orderDetail: OrderDetail) {
        val context = binding.root.context
        val colorAccent = context.resolveThemeData(R.attr.iconAccentColor)
        binding.orderDetailHeader.bind(orderDetail)
        binding.orderDetailValidation.bind(orderDetail, params.operationName, colorAccent)
        binding.orderDetailSummary.bind(orderDetail, colorAccent)
        binding.orderDetailProducts.bind(orderDetail, colorAccent)
        binding.orderDetailExpedition.bind(orderDetail, colorAccent)
        binding.orderDetailDelivery.bind(orderDetail, colorAccent)
        // Colour the status steps the order has reached so far
        when (orderDetail.status) {
            1 -> {
                binding.orderDetailStep1.setBackgroundColor(colorAccent)
            }
            2 -> {
                binding.orderDetailStep1.setBackgroundColor(colorAccent)
                binding.orderDetailStep2.setBackgroundColor(colorAccent)
            }
            3, 4 -> {
                binding.orderDetailStep1.setBackgroundColor(colorAccent)
                binding.orderDetailStep2.setBackgroundColor(colorAccent)
                binding.orderDetailStep3.setBackgroundColor(colorAccent)
            }
            7, 8, 9 -> {
                binding.orderDetailStep1.setBackgroundColor(colorAccent)
                binding.orderDetailStep2.setBackgroundColor(colorAccent)
                binding.orderDetailStep3.setBackgroundColor(colorAccent)
                binding.orderDetailStep4.setBackgroundColor(colorAccent)
            }
        }
    }

    private fun injectDependencies() {
        DaggerOrdersComponent.builder().memberComponent(MemberInitializer.component()).build()
            .inject(this)
    }

    /**
     * The host activity must be a ToolbarBaseActivity, or the cast throws. setHasOptionsMenu is
     * what makes the menu callbacks below run.
     */
    private fun setupToolbar() {
        (getBaseActivity() as ToolbarBaseActivity).apply {
            showToolbar()
            showBackButton()
        }
        setHasOptionsMenu(true)
    }

    private fun observeViewModel() {
        // Uses viewLifecycleOwner so updates stop when the view is destroyed. When the view is
        // recreated, LiveData redelivers the last state and the sections are rebound.
        viewModel.state.observe(viewLifecycleOwner) { state ->
            renderState(state)
        }
    }

    /**
     * Builds the operation deep link from params.operationId. DeepLinkRouter is only an alias of
     * Router, so the injected router is used as it is.
     */
    override fun openDeepLink() {
        val deepLink = deepLinkBuilder.createOperationDeepLink(params.operationId)
        val deepLinkRouter: DeepLinkRouter = router
        deepLinkRouter.navigate(requireActivity(), deepLink)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the injected fields are set before any later
        // lifecycle step uses them.
        injectDependencies()
        super.onCreate(savedInstanceState)
        // If the arguments or the key are missing, params keeps its defaults and the error dialog
        // follows.
        arguments?.getParcelable<OrderDetailParams>("ARG_PARAMS")?.let {
            params = it
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clearing first stops items that were already added from being duplicated by this
        // inflation.
        menu.clear()
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_order_detail, menu)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentOrderDetailBinding.inflate(inflater, container, false)
        // Built through the injected factory, so it depends on the injection done in onCreate.
        viewModel = viewModel(this, OrderDetailViewModel::class.java, viewModelFactory)
        return binding.root
    }

    /**
     * Before an order loads, the details item falls through and returns false. The help item works
     * at any time.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_orders_details -> {
                if (orderDetail != null) {
                    createTrackEvent("Order detail").track(binding.root.context)
                    // The whole params object goes to the web view, and its result is handled in
                    // onOrderResult.
                    val intent = OrderDetailWebViewActivity.createIntent(binding.root.context, params)
                    resultLauncher.launch(intent)
                    return true
                }
            }
            R.id.menu_orders_help -> {
                createTrackEvent("Need help").track(binding.root.context)
                val activity = requireActivity()
                startActivity(helpIntentFactory.create(activity, HelpSelectorParams(HelpEntryPoint.FLASH_SALE_ORDER_DETAIL)))
                return true
            }
        }
        return false
    }

    /**
     * Titles come from translations on every prepare. The help item is only ever switched visible
     * here, so otherwise it keeps the visibility set in the menu resource.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        menu.findItem(R.id.menu_orders_details).title = getTranslation(R.string.mobile_menu_orders_tracker_orderinfo_button)
        val helpItem = menu.findItem(R.id.menu_orders_help)
        helpItem.title = getTranslation(R.string.mobile_menu_orders_help_button)
        if (ConfigurationsStore.isHelpEnabled()) {
            helpItem.isVisible = true
        }
        (getBaseActivity() as ToolbarBaseActivity).setToolbarTitle(params.operationName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        observeViewModel()
        binding.orderDetailValidation.setValidationViewListener(this)


        // The host activity must also implement OrdersViewsListener, or these casts throw.
        binding.orderDetailExpedition.setOrderExpeditionListener(getBaseActivity() as OrdersViewsListener)
        binding.orderDetailDelivery.setOrderDeliveryListener(getBaseActivity() as OrdersViewsListener)

        // A missing value in either id shows the error dialog instead of loading. For example,
        // default params give NO_ORDER_ID and -1, so both checks match.
        if (params.orderId == Constants.NO_ORDER_ID || params.operationId == -1) {
            AlertDialogHelper.showErrorDialog(view.context) { dialog -> onDialogDismissed(dialog) }
        } else {
            viewModel.loadOrderDetail(requireActivity(), params)
        }
    }

    companion object {
        /**
         * Stores the params under "ARG_PARAMS", the key onCreate reads. Arguments survive
         * recreation of the fragment.
         */
        fun newInstance(parameters: OrderDetailParams): OrderDetailFragment {
            return OrderDetailFragment().apply {
                arguments = bundleOf("ARG_PARAMS" to parameters)
            }
        }
    }
}
