/*
 * Drives the cart summary screen by wiring its own dependency graph in inject, inflating the
 * layout and click listeners in onCreateView, then subscribing in onViewCreated to the summary,
 * premium-banner and dialog-result streams. Observers built around this fragment call back into
 * bindSuccessState, setEditMode and updateVisibility. The host activity must implement both
 * SummaryFragmentContract and CartStatusNotificator, because both are obtained by casting
 * requireActivity(). The view binding exists only between onCreateView and onDestroyView. The cart
 * is refreshed on every resume and on cart expiry, and most product edits publish Loading before
 * delegating to the view model.
 */
package com.dornero.cart.ui

import abtestingpreferences.AbTestingPreferences
import accertifydomain.AccertifyLogUseCaseProvider
import accertifydomain.AccertifyTrackerProvider
import accertifydomain.FingerprintSessionProvider
import accertifyviewmodel.AccertifyViewModel
import accertifyviewmodel.AccertifyViewModelProvider
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import appfeatures.AppFeatures
import com.dornero.vpcore.route.toBundle
import com.garrinia.R
import com.dornero.orderpipe.abstraction.v3.CartProduct
import com.dornero.orderpipe.abstraction.view.CocoPage
import com.dornero.orderpipe.common.CartStatusNotificator
import com.dornero.orderpipe.common.OrderPipeCartExpiredContract
import com.dornero.orderpipe.ui.common.adapter.product.OrderPipeProductAdapter
import com.dornero.orderpipe.ui.common.adapter.resume.CostResumeAdapter
import com.dornero.orderpipe.ui.common.view.OrderPipeResumeView
import androidx.fragment.app.Fragment as PremiumBannerFragment
import com.dornero.promotion.abstraction.view.PromotionResumeViewContainer
import com.dornero.promotions.ui.PromotionsResumeFragment
import com.dornero.vpcore.fragment.CoreFragment
import com.dornero.vpcore.schedulers.SchedulersProvider
import com.garrinia.app.injection.ComponentProvider
import com.garrinia.app.injection.abTesting
import com.garrinia.app.injection.appFeatures
import com.garrinia.app.injection.applicationComponent
import com.garrinia.app.injection.coroutineDispatchers
import com.garrinia.app.injection.linkRouter
import com.garrinia.app.injection.sharedPreferences
import fragmentswap.PremiumBannerSwapper
import kotlinx.coroutines.asExecutor
import kotlinx.coroutines.launch
import linkrouting.LinkRouterHelper
import operations.OperationsHelper
import operations.OperationsPreferences
import operations.OperationsRouterHelper
import operationsabtesting.OperationsAbTesting
import operationscache.OperationsCache
import com.garrinia.R as OrderPipeR
import premiumbanner.PremiumBannerFragmentProvider
import premiumbanner.PremiumBannerParams
import premiumbanner.PremiumBannerPosition
import premiumbannerviewmodel.PremiumBannerViewModel
import premiumbannerviewmodel.PremiumBannerViewModelProvider
import promotionsresume.PromotionsResumeParameters as PromotionsResumeArgs
import promotionsresume.SeparatorPosition
import com.dornero.cart.databinding.SummaryBinding
import summarydependencies.AccertifyConfigProvider
import summarydependencies.AccertifyTrackingProvider
import summarydependencies.CartRepositoryProvider
import summarydependencies.CartServiceProvider
import summarydependencies.CartStateProvider
import summarydependencies.CommonServicesProvider
import summarydependencies.FingerprintServiceProvider
import summarydependencies.PromotionServiceProvider
import summarydependencies.ResourcesProvider
import summarydependencies.TrackerProvider
import summarylisteners.BackToSalesClickListener
import summarylisteners.CheckoutClickListener
import summarylisteners.ContinueActionClickListener
import summarylisteners.ContinueShoppingClickListener
import summarylisteners.DecrementItemListener
import summarylisteners.DeleteCartClickListener
import summarylisteners.DeleteCartDialogObserver
import summarylisteners.DoneButtonClickListener
import summarylisteners.EditButtonClickListener
import summarylisteners.EditQuantityDialogObserver
import summarylisteners.IncrementItemListener
import summarylisteners.PremiumBannerObserver
import summarylisteners.RemoveItemListener
import summarylisteners.SecondaryClickListener
import summarylisteners.SummaryModalObserver
import summarylisteners.SummaryProductCallback
import summarymapping.CostResumeMapperFactory
import summarytracking.EditModeExitTrackerFactory
import summarytracking.EditModeTrackerFactory
import summaryviewmodel.SummaryViewModel
import summaryviewmodel.SummaryViewModelProvider
import com.garrinia.core.utils.DeviceUtils
import uiutils.ScrollUtils
import com.garrinia.core.utils.kotlinx.android.view.show as display
import com.garrinia.core.utils.kotlinx.android.view.hide
import com.garrinia.core.base.viewmodel.ViewModelFactoryProvider
import javax.inject.Inject

class SummaryFragment : CoreFragment(),
    OrderPipeCartExpiredContract,
    NestedScrollView.OnScrollChangeListener,
    CocoPage.Summary,
    PromotionResumeViewContainer {

    @Inject
    lateinit var viewModelFactory: ViewModelFactoryProvider<SummaryViewModel>

    @Inject
    lateinit var viewModelFactoryAccertify: ViewModelFactoryProvider<AccertifyViewModel>

    @Inject
    lateinit var viewModelFactoryPremiumBanner: ViewModelFactoryProvider<PremiumBannerViewModel>

    @Inject
    lateinit var premiumFragmentProvider: PremiumBannerFragmentProvider

    @Inject
    lateinit var coroutinesDispatcher: SchedulersProvider.CoroutineDispatchers

    @Inject
    lateinit var appFeatures: AppFeatures

    @Inject
    lateinit var linkRouterHelper: LinkRouterHelper

    @Inject
    lateinit var operationsHelper: OperationsHelper

    /**
     * Nullable backing field so the view hierarchy can be released in onDestroyView while the
     * fragment instance lives on.
     */
    private var summaryBinding: SummaryBinding? = null

    /**
     * checkNotNull throws IllegalStateException when read before onCreateView or after
     * onDestroyView, so callbacks arriving outside the view lifecycle must not touch it.
     */
    val binding: SummaryBinding
        get() = checkNotNull(summaryBinding)

    /**
     * The factory lambda is only evaluated on first access, so viewModelFactory must already be
     * set by inject() at that point.
     */
    val summaryViewModel by viewModels<SummaryViewModel> { viewModelFactory }

    // Scoped to the activity
    private val accertifyViewModel by viewModels<AccertifyViewModel>(ownerProducer = { requireActivity() }) {
        // Because the owner is the activity, every fragment of that activity asking for
        // AccertifyViewModel with the same owner receives this same instance.
        viewModelFactoryAccertify
    }

    /**
     * Kept so onPause can dismiss whatever dialog is showing and drop the reference.
     */
    var alertDialog: AlertDialog? = null

    /**
     * Fragment-scoped, unlike the Accertify model, so it is recreated together with this fragment.
     */
    private val premiumBannerViewModel by viewModels<PremiumBannerViewModel> { viewModelFactoryPremiumBanner }

    /**
     * Remembers the banner currently shown so PremiumBannerSwapper can be given the previous
     * instance when the next success state arrives.
     */
    private var premiumBannerFragment: PremiumBannerFragment? = null

    /**
     * Lazy because it reads coroutinesDispatcher and translationTool, which exist only after
     * inject(); the adapter outlives any single view and is reattached in onViewCreated each time
     * a view is created.
     */
    private val productAdapter by lazy {
        OrderPipeProductAdapter(
            coroutinesDispatcher.defaultDispatcher().asExecutor(),
            translationTool,
            ProductEditHandler(),
            ProductClickHandler(),
            SummaryProductCallback(this)
        )
    }

    /**
     * The cast runs on first use rather than at attach time, and fails with ClassCastException if
     * the activity does not implement SummaryFragmentContract.
     */
    val contractProvider : SummaryFragmentContract by lazy {
        requireActivity() as SummaryFragmentContract
    }

    /**
     * Same lazy cast pattern as contractProvider; the host must also implement
     * CartStatusNotificator.
     */
    val cartStatusNotificatorProvider: CartStatusNotificator by lazy { requireActivity() as CartStatusNotificator }

    /**
     * Shares the default-dispatcher executor pattern with productAdapter and, like it, survives
     * view recreation.
     */
    private val costResumeAdapter by lazy {
        CostResumeAdapter(coroutinesDispatcher.defaultDispatcher().asExecutor())
    }

    /**
     * Fragment-result request keys; a child dialog must send its result under exactly one of these
     * strings for the matching listener in onViewCreated to fire.
     */
    companion object {
        private const val DIALOG_DECREMENT_ITEM_CLICK = "DIALOG_DECREMENT_ITEM_CLICK"
        private const val DIALOG_INCREMENT_ITEM_CLICK = "DIALOG_INCREMENT_ITEM_CLICK"
        private const val DIALOG_REMOVE_ITEM_CLICK = "DIALOG_REMOVE_ITEM_CLICK"
    }

    /**
     * Builds the dependency graph manually in dependency order: each provider is created before
     * the factories and view-model providers that take it, and commonServicesProvider is shared by
     * the summary, Accertify and premium-banner providers.
     */
    override fun inject() {
        val appComponent = ComponentProvider.get()
        val cartRepositoryProvider = CartRepositoryProvider(appComponent)
        val cartServiceProvider = CartServiceProvider(appComponent)
        val cartStateProvider = CartStateProvider(appComponent)
        val trackerProvider = TrackerProvider(appComponent)
        val editModeTrackerFactory = EditModeTrackerFactory(trackerProvider)
        val editModeExitTrackerFactory = EditModeExitTrackerFactory(trackerProvider)
        val promotionServiceProvider = PromotionServiceProvider(appComponent)
        val resourcesProvider = ResourcesProvider(appComponent)
        val costResumeMapperFactory = CostResumeMapperFactory(resourcesProvider)
        val commonServicesProvider = CommonServicesProvider(appComponent)
        val summaryViewModelProvider = SummaryViewModelProvider(
            cartRepositoryProvider,
            cartServiceProvider,
            cartStateProvider,
            editModeTrackerFactory,
            editModeExitTrackerFactory,
            promotionServiceProvider,
            costResumeMapperFactory,
            commonServicesProvider
        )
        // Accertify chain: config feeds the log use case, fingerprint service feeds the session,
        // tracking feeds the tracker, and all three feed AccertifyViewModelProvider.
        val accertifyConfigProvider = AccertifyConfigProvider(appComponent)
        val accertifyLogUseCaseProvider = AccertifyLogUseCaseProvider(accertifyConfigProvider)
        val fingerprintServiceProvider = FingerprintServiceProvider(appComponent)
        val fingerprintSessionProvider = FingerprintSessionProvider(fingerprintServiceProvider)
        val accertifyTrackingProvider = AccertifyTrackingProvider(appComponent)
        val accertifyTrackerProvider = AccertifyTrackerProvider(accertifyTrackingProvider)
        val accertifyViewModelProvider = AccertifyViewModelProvider(
            accertifyLogUseCaseProvider,
            fingerprintSessionProvider,
            accertifyTrackerProvider,
            commonServicesProvider
        )
        val premiumBannerViewModelProvider = PremiumBannerViewModelProvider(commonServicesProvider)

        // Must be set before productAdapter is first created, since the adapter receives
        // translationTool at construction.
        translationTool = appComponent.translationTool
        viewModelFactory = ViewModelFactoryProvider(summaryViewModelProvider)
        viewModelFactoryAccertify = ViewModelFactoryProvider(accertifyViewModelProvider)
        viewModelFactoryPremiumBanner = ViewModelFactoryProvider(premiumBannerViewModelProvider)
        premiumFragmentProvider = PremiumBannerFragmentProvider()
        // Dispatchers, features and shared preferences come from the application component, not
        // from appComponent directly.
        val applicationComponent = appComponent.applicationComponent
        coroutinesDispatcher = applicationComponent.coroutineDispatchers()
        appFeatures = applicationComponent.appFeatures()
        linkRouterHelper = LinkRouterHelper(appComponent.linkRouter())
        val operationsLinkRouter = appComponent.linkRouter()
        val operationsRouterHelper = OperationsRouterHelper()
        // Both OperationsPreferences and AbTestingPreferences are built from the same context and
        // shared preferences source; the A/B variant also receives the abTesting instance.
        val operationsPreferences = OperationsPreferences(
            appComponent.context,
            applicationComponent.sharedPreferences()
        )
        val operationsCache = OperationsCache()
        val abTestingLinkRouter = appComponent.linkRouter()
        val abTesting = applicationComponent.abTesting()
        val abTestingPreferences = AbTestingPreferences(
            appComponent.context,
            applicationComponent.sharedPreferences(),
            abTesting
        )
        val operationsAbTesting = OperationsAbTesting(abTestingLinkRouter, abTestingPreferences)
        // Assembled last because it needs all five collaborators created above;
        // ProductClickHandler uses it to open products.
        operationsHelper = OperationsHelper(
            operationsLinkRouter,
            operationsRouterHelper,
            operationsPreferences,
            operationsCache,
            operationsAbTesting
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        summaryBinding = SummaryBinding.inflate(inflater, container, false)

        with(binding.emptyCartInclude) {
            backToSalesButton.setOnClickListener(BackToSalesClickListener(this@SummaryFragment))
            // guaranteesView and needHelp are nullable in the empty-cart include, so the safe
            // calls skip wiring when either is absent from the inflated layout.
            guaranteesView?.let {
                it.needHelp?.setOnClickListener(SecondaryClickListener(this@SummaryFragment))
            }
        }

        // In the main layout this view is non-null, so it is wired unconditionally with the same
        // secondary listener.
        binding.guaranteesView.needHelp.setOnClickListener(SecondaryClickListener(this))

        with(binding.clearCart) {
            setOnClickListener(CheckoutClickListener(this@SummaryFragment))
        }

        with(binding.cartBottomSummaries) {
            // The bottom summary's continue action is labelled as the go-to-checkout CTA; its
            // click handler is only attached later, in bindSuccessState.
            setContinueActionText(R.string.checkout_cart_go_to_checkout_cta)
            // Continue shopping button of the bottom summary
            resumeBinding.continueShopping.setOnClickListener(ContinueShoppingClickListener(this@SummaryFragment))
            resumeBinding.continueShopping.setTranslatableRes(OrderPipeR.string.checkout_checkout_continue_shopping_cta)
        }
        // Hide the bill note and show Continue Shopping
        with(binding.cartBottomSummaries.resumeBinding) {
            billNote.hide()
            continueShopping.display()
        }

        // Click listeners are attached before the root is returned, so they exist before any state
        // is bound.
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tied to viewLifecycleOwner, so these result listeners are removed when the view is
        // destroyed and registered again on the next onViewCreated.
        with(childFragmentManager) {
            setFragmentResultListener(DIALOG_INCREMENT_ITEM_CLICK, viewLifecycleOwner,
                IncrementItemListener(this@SummaryFragment))
            setFragmentResultListener(DIALOG_DECREMENT_ITEM_CLICK, viewLifecycleOwner,
                DecrementItemListener(this@SummaryFragment))
            setFragmentResultListener(DIALOG_REMOVE_ITEM_CLICK, viewLifecycleOwner,
                RemoveItemListener(this@SummaryFragment))
        }

        // All observers use viewLifecycleOwner, so no callback reaches a destroyed binding; a
        // recreated view receives the current LiveData value again.
        summaryViewModel.viewState.observe(viewLifecycleOwner, SummaryStateObserver(this@SummaryFragment))
        summaryViewModel.openDeleteCartDialogEvent.observe(viewLifecycleOwner, DeleteCartDialogObserver(this@SummaryFragment))
        summaryViewModel.openEditProductQuantityDialogEvent.observe(viewLifecycleOwner, EditQuantityDialogObserver(this@SummaryFragment))
        summaryViewModel.openOpenSummaryModalEvent.observe(viewLifecycleOwner, SummaryModalObserver(this@SummaryFragment))
        premiumBannerViewModel.premiumState.observe(viewLifecycleOwner, PremiumBannerObserver(this@SummaryFragment))

        with(binding) {
            // Reattached on every view creation because the lazy adapters outlive the previous
            // view.
            cartListRecyclerView.adapter = productAdapter
            ticketLayout.costResume.costResumeList.adapter = costResumeAdapter
            cartScrollView.setOnScrollChangeListener(this@SummaryFragment)
        }

        // Reports bottom unconditionally before any scroll event has occurred; the first scroll
        // then corrects it through onScrollChange.
        contractProvider.onScrolledToBottom()

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this line any read of binding throws, including from late callbacks.
        summaryBinding = null
    }

    override fun onPause() {
        super.onPause()
        // Dismissed on pause so no dialog stays attached across a stop; the next show must create
        // a new one.
        alertDialog?.dismiss()
        alertDialog = null
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first, so the cart is reloaded each time the screen
        // returns to the foreground.
        summaryViewModel.refreshCart()
    }

    /**
     * Reads binding, so it is only valid while the view exists.
     */
    override val resumeView: OrderPipeResumeView
        get() = binding.cartBottomSummaries

    /**
     * Fires on every scroll change, so the contract receives repeated identical notifications
     * while the position stays on one side of the bottom.
     */
    override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        val atBottom = ScrollUtils.isAtBottom(v)
        if(atBottom){
            contractProvider.onScrolledToBottom()
        } else {
            contractProvider.onScrolledAwayFromBottom()
        }
    }

    override fun onCartExpired() {
        // Expiry is handled the same way as a resume: the cart is reloaded.
        summaryViewModel.refreshCart()
    }

    /**
     * Rebinds the whole screen for one success state; click listeners are recreated with this
     * state so later clicks act on the latest cart rather than a stale one.
     */
    fun bindSuccessState(success: SummaryViewState.Success) {
        binding.editButton.setOnClickListener(EditButtonClickListener(this@SummaryFragment, success))
        binding.doneButton.setOnClickListener(DoneButtonClickListener(this@SummaryFragment, success))
        binding.cartBottomSummaries.setContinueActionClick(ContinueActionClickListener(this@SummaryFragment, success))
        productAdapter.submitList(success.productList)

        // Logs the cart hash on every success bind, so each refresh logs again.
        accertifyViewModel.logCart(success.cart.cartHash)

        contractProvider.onCartDisplayed()
        contractProvider.displayFailure(false)
        // A success hides the empty and error views, which reports content as displayed to the
        // contract.
        updateVisibility(withEmptyView = false, withErrorView = false)

        val count = success.cart.unitCount
        // lifecycleScope runs on the main dispatcher and is cancelled with the view, so the count
        // is never written to a destroyed binding.
        viewLifecycleOwner.lifecycleScope.launch {
            binding.productsCount.text = count.toString()
        }

        when {
            // Small screens show the bottom price line and its totals; large screens hide it and
            // skip the total computation.
            !DeviceUtils.isLargeScreen(requireContext()) -> {

                binding.cartBottomSummaries.resumeBinding.priceLine.display()

                binding.cartBottomSummaries.setTotalSaving(success.cart.priceBreakdown.totalSavingsAmount)
                when {
                    // Chooses the shown total: hideShippingFeesOnSummary true gives subtotalAmount
                    // with the subtotal label; otherwise empty or null lowestShippingFees gives
                    // totalAmount with the total label; otherwise the cheapest total. Example:
                    // flag false and lowestShippingFees empty gives totalAmount labelled as total.
                    success.cart.priceBreakdown.lowestShippingFees.isNullOrEmpty() || success.cart.metadata.hideShippingFeesOnSummary -> binding.cartBottomSummaries.setTotalAmount(
                        if (success.cart.metadata.hideShippingFeesOnSummary) {
                            success.cart.priceBreakdown.subtotalAmount
                        } else {
                            success.cart.priceBreakdown.totalAmount
                        },
                        if (success.cart.metadata.hideShippingFeesOnSummary) {
                            R.string.checkout_cost_breakdown_subtotal
                        } else {
                            R.string.checkout_common_total
                        }
                    )
                    else -> binding.cartBottomSummaries.setTotalCheapestAmount(
                        success.cart.priceBreakdown.lowestTotalAmount?.toDouble() ?: success.cart.priceBreakdown.totalAmount
                    )
                }

            }
            else -> {

                binding.cartBottomSummaries.resumeBinding.priceLine.hide()
            }
        }

        costResumeAdapter.submitList(success.costResume)

        // The banner is placed at TOP on large screens and BOTTOM otherwise; the swapper receives
        // the old fragment before the reference is overwritten, so that order must be kept.
        with(binding.ticketLayout.premiumFragment) {
            val fragment = premiumFragmentProvider.provide(
                PremiumBannerParams(
                    success.premiumViewType,
                    if (DeviceUtils.isLargeScreen(requireContext())) PremiumBannerPosition.TOP
                    else PremiumBannerPosition.BOTTOM
                )
            )
            PremiumBannerSwapper.swap(
                this@SummaryFragment,
                this,
                fragment,
                premiumBannerFragment
            )
            premiumBannerFragment = fragment
        }

        val cartNature = success.cart.cartNature

        val separatorPosition = if (DeviceUtils.isLargeScreen(requireContext())) {
            SeparatorPosition.TOP
        } else {
            SeparatorPosition.BOTTOM
        }
        
        // Separator position follows the same screen-size rule as the banner, and cartNature is
        // passed through the argument bundle.
        val args = PromotionsResumeArgs(separatorPosition = separatorPosition, cartNature = cartNature)
        val fragment = PromotionsResumeFragment()
        fragment.arguments = args.toBundle()
        // A new PromotionsResumeFragment replaces the previous one on every success; with
        // allowStateLoss false the commit throws if it runs after state has been saved.
        childFragmentManager.commit(allowStateLoss = false) {
            replace(binding.ticketLayout.promotions.id, fragment)
        }
    }

    /**
     * Toggles edit mode and reports each entry or exit to the matching tracker on the view model.
     */
    fun setEditMode(enable: Boolean, forMultipleProduct: Boolean) {
        if (enable) {
            summaryViewModel.editModeTracker.trackEditModeEnabled()
            binding.editButton.hide()
            binding.doneButton.display()
            // The clear-cart button appears only when editing several products; it is always
            // hidden on exit.
            binding.clearCart.visibility = if (forMultipleProduct) View.VISIBLE else View.GONE
        } else {
            summaryViewModel.editModeExitTracker.trackEditModeDisabled()
            binding.editButton.display()
            binding.doneButton.hide()
            binding.clearCart.hide()
        }
    }

    /**
     * Content counts as displayed only when neither overlay is visible: (false, false) hides both
     * and reports true, while any true reports false.
     */
    fun updateVisibility(withEmptyView: Boolean, withErrorView: Boolean) {
        binding.emptyCartInclude.emptyCartLayout.visibility = if (withEmptyView) View.VISIBLE else View.GONE
        binding.cartWhiteScreen.visibility = if (withErrorView) View.VISIBLE else View.GONE
        contractProvider.setContentDisplayed(!withEmptyView && !withErrorView)
    }

    /**
     * Increment, decrement and remove each publish Loading on viewState before calling the view
     * model, so the observer shows the loading state first.
     */
    inner class ProductEditHandler : OrderPipeProductAdapter.ProductEditListener {
        override fun onIncrementClicked(product: CartProduct) {
            summaryViewModel.viewState.value = SummaryViewState.Loading
            summaryViewModel.incrementProduct(product, true)
        }

        override fun onDecrementClicked(product: CartProduct) {
            summaryViewModel.viewState.value = SummaryViewState.Loading
            summaryViewModel.decrementProduct(product, true)
        }

        override fun onRemoveClicked(product: CartProduct) {
            summaryViewModel.viewState.value = SummaryViewState.Loading
            summaryViewModel.removeProduct(product, true)
        }

        /**
         * Editing sets no Loading state; it publishes the product on the dialog event, which
         * EditQuantityDialogObserver handles.
         */
        override fun onEditClicked(product: CartProduct) {
            summaryViewModel.openEditProductQuantityDialogEvent.value = product
        }
    }

    /**
     * Forwards the product's operation and family ids with the activity to operationsHelper, built
     * in inject().
     */
    inner class ProductClickHandler : OrderPipeProductAdapter.ProductClickListener {
        override fun onProductClick(operationId: String, productFamilyId: String) {
            operationsHelper.openProduct(requireActivity(), operationId, productFamilyId)
        }
    }
}
