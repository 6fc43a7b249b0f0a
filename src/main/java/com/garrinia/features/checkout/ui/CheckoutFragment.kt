/*
 * Drives the checkout screen: every resume asks the view model to load the checkout, and the
 * states it publishes fill in the cart summary, delivery addresses, promotions, terms, billing
 * module and pay bar. Five LiveData streams are observed against the view lifecycle, and each one
 * maps its states to rendering, dialogs, notifications, navigation or calls on the host. The host
 * activity must implement both CheckoutFragmentContract and CartStatusNotificator, because
 * onAttach casts the context to each. Billing states store a click action that the billing module
 * runs later. Dialogs, the promotion popover and its dismissal timer are released in onPause.
 */
package com.garrinia.features.checkout.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.dornero.kawaui.atom.dialog.KawaUiDialogBuilder
import com.dornero.kawaui.atom.notification.NotificationType
import com.dornero.kawaui.atom.popover.KawaUiPopover
import com.dornero.kawaui.atom.popover.PopoverAnimation
import com.dornero.kawaui.atom.popover.PopoverPositionPolicy
import com.dornero.kawaui.atom.popover.PopoverType
import com.dornero.kawaui.atom.popover.gravity.PopoverAnchorGravity
import com.dornero.kawaui.atom.popover.gravity.PopoverArrowGravity
import com.dornero.promotion.abstraction.dto.Promotion
import com.dornero.orderpipe.abstraction.view.CocoPage
import com.dornero.orderpipe.common.CartStatusNotificator
import com.dornero.orderpipe.common.OrderPipeBackButtonContract
import com.dornero.orderpipe.common.OrderPipeCartExpiredContract
import com.dornero.orderpipe.common.OrderPipeRouter
import com.dornero.orderpipe.common.adapter.product.ProductAdapter
import com.dornero.orderpipe.common.adapter.shipping.ShippingFeeAdapter
import com.dornero.orderpipe.common.ext.isMaterial
import com.dornero.orderpipe.common.ext.setPriceOrHide
import com.dornero.orderpipe.common.utils.PriceFormatter
import com.dornero.orderpipe.ui.common.view.OrderPipeResumeView
import com.dornero.premium.ext.replaceBannerFragment
import com.dornero.premium.ui.LoyaltyFragmentFactory
import com.dornero.premium.ui.banner.PremiumBanner
import com.dornero.premium.ui.banner.PremiumBannerFragment
import com.dornero.premium.ui.banner.PremiumBannerState
import com.dornero.promotion.ui.PromotionPopoverState
import com.dornero.promotion.ui.PromotionViewState
import com.dornero.router.features.orderpipe.billingview.BillingFormData
import com.dornero.router.features.orderpipe.billingview.BillingViewResult as BillingResult
import com.dornero.vpcore.route.getParameter
import com.garrinia.core.base.viewmodel.ProviderViewModelFactory
import com.garrinia.core.utils.DeviceUtils
import com.garrinia.core.utils.ScrollViewUtils
import com.garrinia.core.utils.kotlinx.android.content.getThemeColor
import com.garrinia.core.utils.kotlinx.android.view.appendClickableTexts
import com.garrinia.core.utils.kotlinx.android.view.hide
import com.garrinia.core.utils.kotlinx.android.view.show
import com.garrinia.core.utils.kotlinx.lang.replacePlaceholders
import com.garrinia.features.checkout.R
import com.garrinia.features.checkout.abstraction.dto.CampaignIdAndName
import com.garrinia.features.checkout.abstraction.dto.TermsAndConditionsMetadata
import com.garrinia.features.checkout.databinding.FragmentCheckoutBinding
import com.garrinia.features.checkout.di.CheckoutInjector
import com.garrinia.features.checkout.presentation.CheckoutViewModel
import com.garrinia.features.checkout.presentation.tracking.CheckoutTrackingMapper
import com.garrinia.features.checkout.presentation.tracking.ReopenOrderEventTracker
import com.garrinia.features.checkout.ui.model.CartModel
import com.garrinia.features.checkout.ui.view.BillingModuleInteraction
import com.garrinia.features.checkout.ui.view.address.DividerItemDecoration as AddressDividerItemDecoration
import com.garrinia.features.checkout.ui.view.address.DeliveryAddressAdapter
import com.garrinia.features.checkout.ui.view.address.DeliveryAddressInteraction
import com.garrinia.features.operation.secure.SecuredWebViewActivity
import com.garrinia.router.intentbuilder.MiscIntentBuilder
import com.garrinia.ui.cart.CartTimer
import com.garrinia.utils.TranslationTool
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Besides being a fragment, it acts as the callback for the pay bar's continue button, the back
 * button, scroll changes, the address list and the billing module, so those views report straight
 * into the methods below.
 */
class CheckoutFragment :
    Fragment(),
    OrderPipeCartExpiredContract,
    OrderPipeBackButtonContract,
    OrderPipeResumeView.OrderPipeBottomResumeActionCallback,
    NestedScrollView.OnScrollChangeListener,
    DeliveryAddressInteraction,
    BillingModuleInteraction,
    CocoPage.Checkout {

    /**
     * Injected in onAttach, before onCreate reads it to build the view model.
     */
    @Inject
    lateinit var viewModelFactory: ProviderViewModelFactory<CheckoutViewModel>

    @Inject
    lateinit var router: OrderPipeRouter

    @Inject
    lateinit var premiumFragmentProvider: LoyaltyFragmentFactory

    @Inject
    lateinit var checkoutEventTrackingMapper: CheckoutTrackingMapper

    @Inject
    lateinit var reopenOrderEventTracker: ReopenOrderEventTracker

    @Inject
    lateinit var miscIntentBuilder: MiscIntentBuilder

    /**
     * Assigned in onCreate and scoped to this fragment, so it survives view recreation.
     */
    private lateinit var viewModel: CheckoutViewModel
    /**
     * Replaced in each onCreateView; observers and click listeners that touch it are bound to the
     * view lifecycle.
     */
    private lateinit var binding: FragmentCheckoutBinding
    /**
     * The host activity, set in onAttach and cleared in onDestroy; every call uses ?. so none runs
     * once it is cleared.
     */
    private var contract: CheckoutFragmentContract? = null
    private var cartStatusNotificator: CartStatusNotificator? = null
    /**
     * Holds the banner fragment now shown, so replaceBannerFragment can be given the previous one
     * when the next success state arrives.
     */
    private var premiumBannerFragment: PremiumBannerFragment<out PremiumBanner>? = null
    /**
     * Holds the dialog now shown, so onPause can dismiss it; each new dialog overwrites the
     * reference.
     */
    private var dialog: AlertDialog? = null
    private var popover: KawaUiPopover? = null
    /**
     * The popover's auto-dismiss timer, disposed in onPause.
     */
    private var disposable: Disposable? = null
    /**
     * Set after the first promotion popover and never reset, so at most one popover appears per
     * fragment instance.
     */
    private var popoverShown = false
    private val shippingAdapter by lazy { ShippingFeeAdapter() }
    private val productAdapter by lazy { ProductAdapter() }
    private val addressAdapter by lazy { DeliveryAddressAdapter(this) }
    /**
     * Registered during field initialisation because the Activity Result API only accepts
     * registration before the fragment is started; both the billing edit flow and the billing
     * retry launch through it.
     */
    private val activityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onBillingResult(result)
        }
    /**
     * The billing module's click action; billing states set it or clear it, and onClick does
     * nothing while it is null.
     */
    private var pendingClickAction: (() -> Unit)? = null

    /**
     * Each call builds a new observer; observeViewModel registers it once per view.
     */
    private fun checkoutObserver() = Observer<CheckoutState> { checkoutState ->
        when (checkoutState) {
            // Idle turns the loader on, and it stays on until a Success state or CartInvalid turns
            // it off.
            CheckoutState.Idle -> {
                contract?.showLoader(true)
            }
            is CheckoutState.Result.Success,
            is CheckoutState.Result.SuccessWithVbiTermsAndConditions,
            is CheckoutState.Result.SuccessMissingMandatoryFiscalCode -> {
                // All three variants extend CheckoutState.Result, whose data field is the rendered
                // model, so one cast serves them all.
                renderSuccessState((checkoutState as CheckoutState.Result).data)
                contract?.showLoader(false)
            }
            is CheckoutState.Result.SuccessNoDeliverable -> {
                renderSuccessState(checkoutState.data)
                contract?.showLoader(false)
                showCannotDeliverNotice()
            }
            is CheckoutState.Failure.CartFrozen -> {
                notifyCartStatus(checkoutState)
            }
            CheckoutState.Failure.CartLocked -> {
                cartStatusNotificator?.notifyCartLocked()
            }
            CheckoutState.Failure.CartUnavailable -> {
                onCheckoutBlocked()
            }
            CheckoutState.Failure.CartEmpty -> {
                onCheckoutErrorRetry()
            }
            // Reports the failure to the view model and shows a modal whose close button reloads
            // the whole checkout.
            CheckoutState.Failure.CartInvalid -> {
                viewModel.onCheckoutFailed()
                contract?.showLoader(false)
                dialog = KawaUiDialogBuilder(requireContext())
                    .setTitle(R.string.checkout_errors_something_failed_modal_title)
                    .setMessage(R.string.checkout_errors_something_failed_modal_text)
                    .setPositiveButton(R.string.checkout_common_close) { dialog, _ ->
                        dialog.dismiss()
                        viewModel.loadCheckout()
                    }
                    .show()
            }
        }
    }

    /**
     * Keeps the VBI checkbox in step with the acceptance flag held by the view model.
     */
    private fun checkboxObserver() = Observer<Boolean> { checked ->
        binding.termsConditionsView.termsConditionsVbi.checkbox.setChecked(checked)
    }

    /**
     * Null actions are ignored; every other action is tracked through the mapper before it is
     * handled.
     */
    private fun cartObserver() = Observer<CheckoutAction?> { cartResult ->
        cartResult?.let {
            viewModel.trackEvent(checkoutEventTrackingMapper.map(cartResult.checkoutData))
            when (cartResult) {
                is CheckoutAction.ProceedToPay -> {
                    // Payment is handed to the host with the payment data carried by the action.
                    contract?.goToPayment(cartResult.checkoutData.paymentData)
                }

                is CheckoutAction.ShowNoTermsAndConditionsCheckedError -> {
                    // Raised when the VBI terms were not accepted; the dialog can accept them and
                    // retry payment in one step.
                    showVbiDialog(cartResult.termsAndConditions.vbiTermsAndConditions)
                }

                is CheckoutAction.ShowNoDeliverableItemError ->
                    showHighValueDialog()

                is CheckoutAction.ShowMissingMandatoryFiscalCodeError ->
                    contract?.showNotification(
                        resId = R.string.checkout_errors_cart_products_favourite_address_notification,
                        type = NotificationType.ERROR,
                        autoDismiss = false
                    )
            }
        }
    }

    /**
     * Attached in renderSuccessState to whatever banner fragment is shown at that point.
     */
    private fun premiumObserver() = Observer<PremiumBannerState> { bannerState ->
        when (bannerState) {
            PremiumBannerState.Loaded -> {
                contract?.showLoader(true)
            }

            PremiumBannerState.Failed -> {
                contract?.showLoader(false)
                viewModel.loadCheckout()
                contract?.showNotification(
                    resId = R.string.checkout_loyalty_notification_service_added,
                    type = NotificationType.SUCCESS,
                    autoDismiss = true
                )
            }

            PremiumBannerState.Idle -> {
                contract?.showLoader(false)

                contract?.showNotification(
                    resId = R.string.checkout_errors_something_wrong_notification,
                    type = NotificationType.ERROR,
                    autoDismiss = true
                )
            }
        }
    }

    /**
     * The two editable states show the CTA and store a click action built from their billing data.
     * The other two hide the CTA and clear the action, so a stale click cannot open the billing
     * form.
     */
    private fun billingObserver() = Observer<BillingState> { billingState ->
        when (billingState) {
            is BillingState.HideBillingInformation -> {
                binding.billingModule.showRequestInvoice()
                binding.billingModule.setCtaVisible(true)
                prepareBillingChange(billingState)
            }

            is BillingState.ShowBillingInformation -> {
                binding.billingModule.showBillingAddress(billingState.billingAddress)
                binding.billingModule.setCtaVisible(true)
                prepareBillingChange(billingState)
            }

            BillingState.BillingHidden -> {
                binding.billingModule.hideModule()
                binding.billingModule.setCtaVisible(false)
                pendingClickAction = null
            }

            is BillingState.ShowBillingInformationNoEditAllowed -> {
                binding.billingModule.showBillingAddress(billingState.billingAddress)
                binding.billingModule.setCtaVisible(false)
                pendingClickAction = null
            }
        }
    }

    /**
     * Both destinations first go through confirmReopenOrder, which may ask for confirmation.
     * Missing address fields and country codes are passed on as empty strings.
     */
    private fun orderObserver() = Observer<CheckoutNavigation> { orderState ->
        when (orderState) {
            is CheckoutNavigation.GoToAddressSelection -> {
                confirmReopenOrder(orderState.showReopenOrderWarning) {
                    startActivity(
                        router.addressSelectionIntent(
                            requireActivity(),
                            orderState.deliveryData.isPickup,
                            orderState.deliveryData.address?.id.orEmpty(),
                            orderState.isEdit,
                            orderState.deliveryData.countryCodes.orEmpty()
                        )
                    )
                }
            }

            is CheckoutNavigation.GoToPickupPointSelection -> {
                confirmReopenOrder(orderState.showReopenOrderWarning) {
                    startActivity(
                        router.pickupPointIntent(
                            requireActivity(),
                            orderState.deliveryData.address?.addressDetails.orEmpty(),
                            orderState.deliveryData.address?.zipCode.orEmpty(),
                            orderState.deliveryData.address?.countryCode.orEmpty(),
                            orderState.deliveryData.countryCodes.orEmpty()
                        )
                    )
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keyed to the fragment, so the same view model instance is returned after the view is
        // rebuilt.
        viewModel = ViewModelProvider(this, viewModelFactory)[CheckoutViewModel::class.java]
    }

    override fun onAttach(context: Context) {
        // Injection comes before super.onAttach so that the injected fields are set before any
        // later lifecycle step reads them.
        CheckoutInjector.component().inject(this)
        super.onAttach(context)
        // Both casts throw ClassCastException if the host activity does not implement these
        // interfaces.
        contract = context as CheckoutFragmentContract
        cartStatusNotificator = context as CartStatusNotificator
    }

    override fun onDestroy() {
        super.onDestroy()
        contract = null
        cartStatusNotificator = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching; the fragment manager adds the root to the container.
        binding = FragmentCheckoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onContinueActionClick() {
        // The terms and opt-ins child checks its mandatory opt-ins first and answers (OPT_INS_RESULT) when all are ticked.
        if (childFragmentManager.findFragmentById(R.id.opt_ins_fragment) != null) {
            // When the child exists, payment is requested later, from the OPT_INS_RESULT listener
            // set up in setupViews.
            childFragmentManager.setFragmentResult(TermsAndConditionsFragment.CHECK_STATE, Bundle())
        } else {
            // With no terms child present there are no opt-ins to check, so payment is requested
            // at once.
            viewModel.proceedToPayment()
        }
    }

    override fun onBackButtonPressed() {
        viewModel.onBackPressed()
    }

    override fun onPause() {
        super.onPause()
        // Dialogs, the popover and the timer are all released here, so no callback reaches a
        // paused screen; reopening happens through the state that the next onResume reload
        // publishes.
        dialog?.dismiss()
        dialog = null
        popover?.dismiss()
        popover = null
        disposable?.dispose()
        disposable = null
    }
    override fun onCartExpired() {
        // The cart expired, so the whole checkout is reloaded, the same way onResume does it.
        viewModel.loadCheckout()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        observeViewModel()
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume refreshes the screen after returning from address, promotion
        // or billing screens.
        viewModel.loadCheckout()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for this request code shows the success notification; any other
        // result is ignored.
        if (requestCode == 456 &&
            resultCode == Activity.RESULT_OK
        ) {
            contract?.showNotification(
                resId = R.string.checkout_loyalty_notification_service_added,
                type = NotificationType.SUCCESS,
                autoDismiss = true
            )
        }
    }

    override fun onChangeDeliveryAddress(isPickup: Boolean) = viewModel.changeDeliveryAddress(isPickup)

    override fun onShowMoreAddresses(showMore: Boolean) = viewModel.showMoreAddresses(showMore)

    override fun onClick(view: View) {
        // Runs the action last stored by the billing observer, if there is one.
        pendingClickAction?.invoke()
    }

    override fun onScrollChange(
        v: NestedScrollView,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        // Each scroll event tells the host whether the view is back at the top, so the host can
        // react to either state.
        if (ScrollViewUtils.isScrolledToTop(v)) {
            contract?.onScrolledToTop()
        } else {
            contract?.onScrolledDown()
        }
    }

    private fun observeViewModel() {
        // viewLifecycleOwner removes these observers when the view is destroyed, and the next view
        // registers fresh ones.
        viewModel.viewState.observe(viewLifecycleOwner, checkoutObserver())
        viewModel.vbiTermsAccepted.observe(viewLifecycleOwner, checkboxObserver())
        viewModel.checkoutActions.observe(viewLifecycleOwner, cartObserver())
        viewModel.billingState.observe(viewLifecycleOwner, billingObserver())
        viewModel.navigation.observe(viewLifecycleOwner, orderObserver())
    }

    private fun setupViews() {
        // The billing module's clicks come back to onClick, which runs pendingClickAction.
        binding.billingModule.setOnClick(this)
        with(binding) {
            cartListRecyclerView.adapter = productAdapter
            ticketLayout.shippingFeesRecyclerView.adapter = shippingAdapter
            deliveryView.adapter = addressAdapter
            deliveryView.addItemDecoration(
                AddressDividerItemDecoration(
                    requireContext().getDrawable(R.drawable.address_divider)
                )
            )
            termsConditionsView.termsAndConditions.setOnClickListener {
                startActivity(miscIntentBuilder.termsAndConditionsIntent(requireActivity()))
            }
            goToPayView.setContinueActionClick(this@CheckoutFragment)
            // Ticking the box accepts the VBI terms and clears the error mark left by onVbiClosed;
            // unticking declines them.
            termsConditionsView.termsConditionsVbi.checkbox.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    viewModel.acceptVbiTermsAndConditions()
                    termsConditionsView.termsConditionsVbi.checkbox.setError(null)
                } else {
                    viewModel.declineVbiTermsAndConditions()
                }
            }
            guaranteesView.link.setOnClickListener {
                startActivity(router.guaranteesIntent(requireActivity()))
            }
            scrollView.setOnScrollChangeListener(this@CheckoutFragment)
        }
        // The terms child posts OPT_INS_RESULT once its mandatory opt-ins are ticked; the result
        // continues the payment that onContinueActionClick started.
        childFragmentManager.setFragmentResultListener(TermsAndConditionsFragment.OPT_INS_RESULT, viewLifecycleOwner) { _, _ ->
            viewModel.proceedToPayment()
        }
        // A fresh view starts scrolled to the top, so the host is told so before any scroll event
        // arrives.
        contract?.onScrolledToTop()
    }

    @SuppressLint("SetTextI18n")
    private fun renderCheckout(cart: CartModel) {
        // Both lists are replaced in full on each success render.
        productAdapter.submitList(cart.products)
        shippingAdapter.submitList(cart.shippingFees)
        binding.ticketLayout.cartValue.text =
            PriceFormatter.format(cart.cartValue, context)
        with(binding.ticketLayout.cartValueMSRP) {
            setPriceOrHide(cart.msrpValue)
        }

        // The formatter receives the formatted saving value and builds the label from the
        // translated saving caption.
        binding.ticketLayout.savingName.setPriceOrHide(cart.savingValue) { msrpValue ->
            getString(
                R.string.savings_format,
                TranslationTool.getTranslation(R.string.checkout_cost_breakdown_saving, context),
                msrpValue
            )
        }
        binding.ticketLayout.savingValue.text =
            PriceFormatter.format(cart.subtotal, context)
        // The Boolean that setPriceOrHide returns decides whether the whole promotion group is
        // shown.
        val isPromotionApplied = with(binding.ticketLayout.promotion) {
            setPriceOrHide(cart.promotionValue) {
                "-$it"
            }
        }
        binding.ticketLayout.promotionGroup.isVisible = isPromotionApplied
        // The subtitle view is nullable, so this runs only in layouts that contain it. For
        // example, a unitsCount of 3 takes the plural text with its units placeholder filled with
        // 3, while 1 takes the singular string.
        binding.subtitleTablet?.text = if (cart.unitsCount == 1) {
            getString(R.string.checkout_checkout_subtitle_one)
        } else {
            TranslationTool.getTranslation(R.string.checkout_checkout_subtitle_several, context)
                .replacePlaceholders(
                    mapOf("units" to cart.unitsCount)
                )
        }
    }

    /**
     * The click lambda captures the state passed to this render. Each success render sets a new
     * lambda, so a click always acts on the latest state.
     */
    private fun renderPromotions(promotionsState: PromotionViewState) {
        binding.ticketLayout.promotionsView.setPromotionVieState(promotionsState)
        binding.ticketLayout.promotionsView.setOnPromotionClickAction {
            viewModel.trackPromotionClick()
            when (promotionsState) {
                // With nothing to list, the promotions screen opens with an empty list and the
                // default flag; Applied also passes the default flag, while Available passes its
                // promotions without it.
                PromotionViewState.None, PromotionViewState.Hidden -> openPromotions(withDefault = true)
                is PromotionViewState.Available -> openPromotions(
                    promotionsState.promotions
                )

                is PromotionViewState.Applied -> openPromotions(
                    promotionsState.promotions,
                    withDefault = true
                )
            }
        }
    }

    private fun renderTerms(terms: TermsAndConditionsMetadata) {
        binding.termsConditionsView.generalTermAndCondistionLabel.isVisible =
            terms.generalTermsAndConditionsVisible
        // The general terms' button is the terms and opt-ins child's, shown below with the cart's opt-ins.
        binding.termsConditionsView.termsAndConditions.isVisible = false
        // The child is added only once per view. commitNow makes it findable at once, and
        // onContinueActionClick relies on that lookup to pick its path.
        if (childFragmentManager.findFragmentById(R.id.opt_ins_fragment) == null) {
            childFragmentManager.beginTransaction()
                .replace(R.id.opt_ins_fragment, TermsAndConditionsFragment.newInstance(terms.generalTermsAndConditionsVisible, false))
                .commitNow()
        }

        // The VBI block is shown and filled only when the metadata asks for it; otherwise it is
        // hidden.
        if (terms.vbiTermsAndConditionsVisible) {
            binding.termsConditionsView.termsConditionsVbi.termsConditionsVbi.show()
            renderVbiTerms(terms.vbiTermsAndConditions)
        } else {
            binding.termsConditionsView.termsConditionsVbi.termsConditionsVbi.hide()
        }
    }

    /**
     * Each campaign becomes a clickable line that opens its conditions page. For example,
     * campaigns A and B append the lines "\nA" and "\nB" after the translated text. With a null
     * list, only the text is set.
     */
    private fun renderVbiTerms(promotionsList: List<CampaignIdAndName>?) {
        with(binding.termsConditionsView.termsConditionsVbi) {
            termAndCondition.setTranslatableRes(R.string.checkout_checkout_vbi_conditions_text)
            promotionsList?.let { promotions ->
                val campaignLinks = promotions.map { promotion ->
                    "\n${promotion.campaignName}" to { openConditionsUrl(promotion.campaignId) }
                }.toTypedArray()

                termAndCondition.appendClickableTexts(
                    requireContext().getThemeColor(R.attr.colorPrimary),
                    *campaignLinks
                )
            }
        }
    }

    /**
     * The tracking event is recorded and the dialog dismissed before the deferred navigation runs.
     */
    private fun onDeliveryChangeConfirmed(
        doAction: () -> Unit,
        dialog: DialogInterface,
        which: Int
    ) {
        reopenOrderEventTracker.trackChangeAddressConfirmed()
        dialog.dismiss()
        doAction()
    }

    private fun onDeliveryChangeCancelled(dialog: DialogInterface, which: Int) {
        reopenOrderEventTracker.trackChangeAddressCancelled()
        dialog.dismiss()
    }

    /**
     * Acceptance is recorded before payment is requested again, so the repeated request sees the
     * accepted terms.
     */
    private fun onVbiAccepted(dialog: DialogInterface, which: Int) {
        viewModel.acceptVbiTermsAndConditions()
        dialog.dismiss()
        viewModel.proceedToPayment()
    }

    /**
     * Scrolls to the bottom, where the VBI checkbox sits, and marks the checkbox with an error.
     */
    private fun onVbiClosed(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        binding.scrollView.fullScroll(View.FOCUS_DOWN)
        binding.termsConditionsView.termsConditionsVbi.checkbox.setError("")
    }

    /**
     * The dialog is always dismissed, but the billing screen is reopened only when the failed
     * result could be read.
     */
    private fun onBillingRetry(result: BillingResult?, dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        result?.also {
            activityResultLauncher.launch(router.billingIntent(requireActivity(), it))
        }
    }

    private fun dismissDialog(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    /**
     * The error dialog appears only when the result is cancelled and carries the billing error
     * extra; other results change nothing here.
     */
    private fun onBillingResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_CANCELED) {
            if (result.data?.getStringExtra("EXTRA_BILLING_MODAL_ERROR_RESULT") != null) {
                showBillingErrorDialog(result.data?.let { it.getParameter<BillingResult>() })
            }
        }
    }

    /**
     * The lambda captures the billing data of this state and opens the billing form prefilled with
     * it. It runs only when the billing module is clicked, and a later billing state replaces or
     * clears it.
     */
    private fun prepareBillingChange(information: BillingInformation) {
        pendingClickAction = {
            val formData = BillingFormData(
                information.billingAddress.id,
                information.billingAddress.countryCode,
                information.billingAddress.firstName,
                information.billingAddress.lastName,
                information.billingAddress.addressDetails,
                information.billingAddress.zipCode,
                information.billingAddress.city,
                information.billingAddress.phone,
                information.billingAddress.addressExtras,
                information.billingAddress.companyName,
                information.billingAddress.vatNumber
            )
            activityResultLauncher.launch(
                router.billingIntent(
                    requireActivity(),
                    BillingResult.BillingSuccess(
                        formData,
                        information.billingType,
                        information.isCompanyNameEditable,
                        information.isCompanyBilling
                    )
                )
            )
        }
    }

    /**
     * Its only button closes the dialog and scrolls to the billing module.
     */
    private fun showHighValueDialog() {
        dialog = KawaUiDialogBuilder(requireContext())
            .setTitle(R.string.checkout_checkout_high_value_purchase_modal_title)
            .setMessage(R.string.checkout_checkout_high_value_purchase_modal_text)
            .setPositiveButton(R.string.checkout_checkout_high_value_purchase_modal_cta) { dialog, _ ->
                dialog.dismiss()
                scrollToBillingModule(binding.billingModule)
            }
            .show()
    }

    /**
     * Builds one link per VBI campaign, each prefixed with the translated "more info" text. A null
     * list gives a dialog with no links.
     */
    private fun showVbiDialog(vbiList: List<CampaignIdAndName>?) {
        val moreInfoPrefix = TranslationTool.getTranslation(
            R.string.checkout_checkout_vbi_accept_conditions_modal_cta_more_info,
            requireContext()
        )

        // The first link is separated from the modal text by an extra blank line
        val campaignLinks = vbiList?.mapIndexed { index, campaign ->
            val separator = if (index == 0) "\n\n" else "\n"
            "$separator$moreInfoPrefix ${campaign.campaignName}" to {
                openConditionsUrl(campaign.campaignId)
            }
        } ?: emptyList()

        dialog = KawaUiDialogBuilder(requireContext())
            .setTitle(R.string.checkout_checkout_vbi_accept_conditions_modal_title)
            .setMessage(R.string.checkout_checkout_vbi_accept_conditions_modal_text)
            .setLinks(
                campaignLinks,
                requireContext().getThemeColor(R.attr.colorPrimary)
            )
            .setPositiveButton(R.string.checkout_checkout_vbi_accept_conditions_modal_cta_accept) { dialog, which ->
                onVbiAccepted(dialog, which)
            }
            .setNegativeButton(R.string.checkout_checkout_vbi_accept_conditions_modal_cta_close) { dialog, which ->
                onVbiClosed(dialog, which)
            }
            .show()
        // Not cancelable, so the dialog closes only through accept or close and always runs one of
        // their handlers.
        dialog?.setCancelable(false)
    }

    private fun showCannotDeliverNotice() {
        contract?.showNotification(
            resId = R.string.checkout_errors_checkout_products_cannot_be_delivered_notification,
            type = NotificationType.ERROR,
            autoDismiss = false
        )
    }

    /**
     * Without a warning the action runs at once. Otherwise a non-cancelable dialog runs it only on
     * continue, and either button is tracked.
     */
    private fun confirmReopenOrder(withDialog: Boolean, doAction: () -> Unit) {
        if (!withDialog) {
            doAction()
        } else {
            reopenOrderEventTracker.trackChangeAddressModalShown()
            dialog = KawaUiDialogBuilder(requireContext())
                .setTitle(R.string.checkout_checkout_reopen_order_change_address_modal_title)
                .setMessage(R.string.checkout_checkout_reopen_order_change_address_modal_text)
                .setPositiveButton(R.string.checkout_checkout_reopen_order_change_address_modal_cta_continue) { dialog, which ->
                    onDeliveryChangeConfirmed(doAction, dialog, which)
                }
                .setNegativeButton(R.string.checkout_common_cancel) { dialog, which ->
                    onDeliveryChangeCancelled(dialog, which)
                }
                .show()
            dialog?.setCancelable(false)
        }
    }

    /**
     * "Go to checkout" only closes the dialog; retry passes the failed result to onBillingRetry.
     */
    private fun showBillingErrorDialog(result: BillingResult?) {
        dialog = KawaUiDialogBuilder(requireContext())
            .setTitle(R.string.checkout_errors_billing_something_wrong_modal_title)
            .setMessage(R.string.checkout_errors_billing_something_wrong_modal_text)
            .setPositiveButton(R.string.checkout_errors_billing_something_wrong_modal_cta_go_to_checkout) { dialog, which ->
                dismissDialog(dialog, which)
            }
            .setNegativeButton(R.string.checkout_errors_billing_something_wrong_modal_cta_retry) { dialog, which ->
                onBillingRetry(result, dialog, which)
            }
            .show()
    }

    /**
     * The loader shown here stays on until a later checkout state turns it off.
     */
    private fun openPromotions(promotions: List<Promotion> = emptyList(), withDefault: Boolean = false) {
        contract?.showLoader(true)
        startActivity(router.promotionsIntent(requireActivity(), promotions, withDefault))
    }

    /**
     * Tablets anchor the popover to the promotions view with an arrow. Phones anchor it above the
     * pay bar with a scale animation, top placement only and no arrow. In both cases touch does
     * not dismiss it, so it waits for the timer.
     */
    private fun createPopover(popoverType: PopoverType, message: String): KawaUiPopover {
        return if (DeviceUtils.isTablet(requireContext())) {
            KawaUiPopover.Builder(requireContext())
                .setAnchor(binding.ticketLayout.promotionsView)
                .setText(message)
                .setType(popoverType)
                .setAnchorGravity(PopoverAnchorGravity.TOP_START)
                .setArrowGravity(PopoverArrowGravity.BOTTOM_START)
                .setDismissOnTouch(false)
                .setOnShowListener {
                    schedulePopoverDismiss()
                }
                .build()
        } else {
            KawaUiPopover.Builder(requireContext())
                .setAnchor(binding.goToPayView)
                .setText(message)
                .setType(popoverType)
                .setAnchorGravity(PopoverAnchorGravity.TOP_CENTER)
                .setAnimation(PopoverAnimation.SCALE_UP_DOWN)
                .setPositionPolicy(PopoverPositionPolicy.ONLY_TOP)
                .setArrowVisible(false)
                .setDismissOnTouch(false)
                .setOnShowListener {
                    schedulePopoverDismiss()
                }
                .build()
        }
    }

    /**
     * Waits three seconds on the computation scheduler, then dismisses on the main thread. Errors
     * are only logged.
     */
    private fun schedulePopoverDismiss() {
        disposable = Completable.timer(3L, TimeUnit.SECONDS, Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { dismissPopover() },
                { throwable -> Timber.e(throwable) }
            )
    }

    private fun dismissPopover() {
        popover?.dismiss()
        popover = null
    }

    /**
     * The final URL is the translated base URL with the campaign id appended directly.
     */
    private fun openConditionsUrl(campaignId: String) {
        val baseUrl = TranslationTool.getTranslation(
            R.string.checkout_checkout_vbi_conditions_url,
            requireContext()
        )

        startActivity(
            SecuredWebViewActivity.createIntent(requireContext(), "$baseUrl$campaignId")
        )
    }

    /**
     * Posted so the scroll runs after the pending layout pass, bringing the module's bottom edge
     * into view.
     */
    private fun scrollToBillingModule(view: View) {
        binding.scrollView.post {
            binding.scrollView.scrollTo(0, view.bottom)
        }
    }

    private fun onCheckoutBlocked() {
        // Hands the blocked cart to the host to handle.
        contract?.onCartUnavailable()
    }

    private fun onCheckoutErrorRetry() {
        // Used for the CartEmpty state; the host decides what follows.
        contract?.onCartEmpty()
    }

    private fun notifyCartStatus(cartError: CheckoutState.Failure.CartFrozen) {
        // Passes the frozen status on to the host's notifier.
        cartStatusNotificator?.notifyCartFrozen(cartError.status)
    }

    private fun showPromotionPopover(promotionPopoverState: PromotionPopoverState) {
        // After the first popover this returns at once, whatever the state.
        if (popoverShown) return
        when (promotionPopoverState) {
            is PromotionPopoverState.SinglePromotionAvailable -> {
                popover = createPopover(
                    PopoverType.DEFAULT,
                    TranslationTool.getTranslation(
                        R.string.checkout_cart_ticket_single_promotion_available_popover,
                        requireContext()
                    )
                )
            }

            is PromotionPopoverState.SeveralPromotionsAvailable -> {
                popover = createPopover(
                    PopoverType.DEFAULT,
                    TranslationTool.getTranslation(
                        R.string.checkout_cart_ticket_several_promotions_available_popover,
                        requireContext()
                    )
                )
            }

            is PromotionPopoverState.SinglePromotionApplied -> {
                popover = createPopover(
                    PopoverType.BENEFIT,
                    TranslationTool.getTranslation(
                        R.string.checkout_cart_ticket_single_promotion_applied_popover,
                        requireContext()
                    )
                )
            }

            is PromotionPopoverState.SeveralPromotionsApplied -> {
                // Fills the literal ${units} placeholder with the count; for example, a count of 2
                // puts "2" in its place.
                popover = createPopover(
                    PopoverType.BENEFIT,
                    TranslationTool.getTranslation(
                        R.string.checkout_cart_ticket_several_promotions_applied_popover,
                        requireContext()
                    )
                        .replace(
                            oldValue = "\${units}",
                            newValue = promotionPopoverState.count.toString()
                        )
                )
            }
        }
        // The flag is set after show even when no popover was built.
        popover?.show()
        popoverShown = true
    }

    /**
     * Runs for every Success variant. It refreshes the whole screen from one model, then ends by
     * scrolling to the top and possibly showing the promotion popover.
     */
    private fun renderSuccessState(checkout: CheckoutUiModel) {
        addressAdapter.submitList(checkout.delivery.addresses)
        with(binding) {
            // Material carts get shipping titles; other carts get their own title pair.
            if (checkout.cart.content.isMaterial()) {
                shippingTitle?.setTranslatableRes(R.string.checkout_checkout_shipping_title)
                title.setTranslatableRes(R.string.checkout_checkout_title)
            } else {
                shippingTitle?.setTranslatableRes(R.string.checkout_address_unmaterial_cart_title)
                title.setTranslatableRes(R.string.checkout_checkout_unmaterial_cart_title)
            }
            renderCheckout(checkout.cart)
            renderPromotions(checkout.promotions)
            renderTerms(checkout.termsAndConditions)
            with(goToPayView) {
                setTotalSaving(checkout.amounts.totalSaving?.amount)
                setTotalAmount(checkout.amounts.totalAmount.amount)
                // Zero-cost orders get their own CTA label and footnote.
                if (checkout.isZeroCost) {
                    setInformationText(R.string.checkout_checkout_zero_cost_cta_footnote)
                    setContinueActionText(R.string.checkout_checkout_zero_cost_cta)
                } else {
                    setInformationText(R.string.checkout_checkout_cta_footnote)
                    setContinueActionText(R.string.checkout_checkout_cta)
                }
            }

            // Swaps in the banner fragment chosen for this state and passes the previous one
            // along. If a fragment is returned, its state stream is observed for the view's
            // lifetime.
            premiumBannerFragment = replaceBannerFragment(
                premiumFragment,
                premiumFragmentProvider.getBannerFragment(checkout.premiumBanner),
                premiumBannerFragment
            )?.also { premiumBanner ->
                premiumBanner.stateLiveData?.observe(viewLifecycleOwner, premiumObserver())
            }

            // Restarts the cart countdown from this load's expiration.
            CartTimer.update(checkout.cart.expiration, true)

            scrollView.smoothScrollTo(0, 0)

            // Shown last, after every view is filled, so the popover anchors to views that already
            // hold their content.
            checkout.promotionPopover?.let(::showPromotionPopover)
        }
    }
}
