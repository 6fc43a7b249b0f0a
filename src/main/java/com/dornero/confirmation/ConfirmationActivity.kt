/*
 * Shows an order confirmation screen: the order id from the route parameter is sent to the view
 * model, and two LiveData streams fill in the UI. The content stream fills in the products,
 * delivery date, address, price breakdown and loyalty product. The payment stream sets the payment
 * badge and card number, then reveals the confirmation card with a slide-up animation. Both
 * streams toggle the same progress bar, so whichever emits last decides whether it shows. A
 * content error opens a dialog whose close button starts a fresh load, and text links lead to the
 * orders, order tracking and home screens.
 */
package com.dornero.confirmation

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.dornero.confirmation.abstraction.dto.PaymentMethod
import com.dornero.confirmation.abstraction.dto.TransactionDetail
import com.dornero.confirmation.databinding.ActivityConfirmationBinding
import com.dornero.confirmation.databinding.FrameConfirmationBinding
import com.dornero.confirmation.databinding.ViewConfirmationContentBinding
import com.dornero.confirmation.di.ConfirmationActivityComponent
import com.dornero.confirmation.presentation.ConfirmationViewModel
import com.dornero.confirmation.presentation.image.ConfirmationImageUrlProvider
import com.dornero.confirmation.ui.ConfirmationState
import com.dornero.confirmation.ui.PaymentState
import com.dornero.confirmation.ui.adapter.ConfirmationProductAdapter
import com.dornero.confirmation.ui.model.ConfirmationContent
import com.dornero.confirmation.ui.model.paymentMethodBackgroundRes
import com.dornero.confirmation.ui.model.paymentMethodLabelRes
import com.dornero.kawaui.atom.dialog.KawaUiDialogBuilder
import com.dornero.orderpipe.abstraction.dto.CartNature
import com.dornero.orderpipe.abstraction.dto.LoyaltyCartProduct
import com.dornero.orderpipe.abstraction.dto.PriceBreakdown
import com.dornero.orderpipe.abstraction.dto.ShippingAddress
import com.dornero.orderpipe.common.OrderPipeRouter
import com.dornero.orderpipe.common.adapter.product.LoyaltyProductViewHolder
import com.dornero.orderpipe.common.adapter.shipping.ShippingFeesAdapter
import com.dornero.orderpipe.common.ext.formatDeliveryDate
import com.dornero.orderpipe.common.ext.isMaterial
import com.dornero.orderpipe.common.ext.otherwise
import com.dornero.orderpipe.common.model.ShippingFee
import com.dornero.orderpipe.common.utils.PriceFormatter
import com.dornero.router.features.orderpipe.confirmationview.ConfirmationViewParameter
import com.dornero.vpcore.activity.CoreActivity
import com.dornero.vpcore.imageloader.loadImage
import com.dornero.vpcore.route.getRouteParameter
import com.garrinia.core.base.viewmodel.ViewModelFactory
import com.garrinia.core.utils.kotlinx.android.app.setupWindow
import com.garrinia.core.utils.kotlinx.android.content.resolveColorAttr
import com.garrinia.core.utils.kotlinx.android.view.addClickableLink
import com.garrinia.core.utils.kotlinx.android.view.hide
import com.garrinia.core.utils.kotlinx.android.view.show
import com.garrinia.core.utils.kotlinx.lang.normalize
import com.garrinia.datasource.MemberDataSource
import com.garrinia.datasource.SiteDataSource
import com.garrinia.locale.LocaleManager
import com.garrinia.router.intentbuilder.HomeIntentBuilderFactory
import com.garrinia.router.intentbuilder.postsales.OrdersIntentBuilder
import com.garrinia.ui.pup.PickupPointCarrier
import com.garrinia.utils.TranslationTool
import javax.inject.Inject

class ConfirmationActivity : CoreActivity() {

    /**
     * These lateinit dependencies are filled by the component injection at the start of onCreate;
     * reading any of them before that throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory<ConfirmationViewModel>

    @Inject
    lateinit var confirmationImageUrlProvider: ConfirmationImageUrlProvider

    @Inject
    lateinit var router: OrderPipeRouter

    @Inject
    lateinit var ordersIntentBuilder: OrdersIntentBuilder

    @Inject
    lateinit var homeIntentBuilderFactory: HomeIntentBuilderFactory

    @Inject
    lateinit var localeManager: LocaleManager

    /**
     * Assigned in onCreate after inflation; confirmationBinding and viewConfirmationContentBinding
     * are shortcuts into the same inflated tree as binding, not separate inflations.
     */
    private lateinit var binding: ActivityConfirmationBinding
    private lateinit var confirmationBinding: FrameConfirmationBinding
    private lateinit var viewConfirmationContentBinding: ViewConfirmationContentBinding
    private lateinit var viewModel: ConfirmationViewModel

    /**
     * Created with the activity and attached to their RecyclerViews in setupViews; later emissions
     * only submit new lists to them.
     */
    private val adapter = ConfirmationProductAdapter()
    private val shippingAdapter = ShippingFeesAdapter()
    /**
     * Lazy because binding is lateinit and still unset while the activity is being constructed;
     * the holder is built on the first non-null loyalty product, after onCreate has inflated the
     * layout.
     */
    private val loyaltyProductAdapter by lazy {
        LoyaltyProductViewHolder(binding.frameConfirmation.confirmationContent.loyaltyProduct.loyaltyItem)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must come first, because viewModelFactory is read on the next line; both steps
        // run before super.onCreate.
        ConfirmationActivityComponent.get()
            .inject(this)
        viewModel = ViewModelProvider(this, viewModelFactory)[ConfirmationViewModel::class.java]

        super.onCreate(savedInstanceState)
        setupWindow()

        // Inflation and setContentView must come before setupViews, which reaches every view
        // through binding.
        binding = ActivityConfirmationBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        confirmationBinding = binding.frameConfirmation
        viewConfirmationContentBinding = binding.frameConfirmation.confirmationContent
        setupViews()
        // Observers are registered before loadConfirmation so the states the load emits reach this
        // activity.
        observeViewModel()
        loadConfirmation()
    }

    private fun setupViews() {
        loadBackgroundImage()
        binding.closeButton.setOnClickListener { finish() }
        viewConfirmationContentBinding.homeButton.setOnClickListener { openHomePage() }
        showGreeting()
        viewConfirmationContentBinding.cartPreviewRecyclerView.adapter = adapter
        viewConfirmationContentBinding.paymentDetails.shippingFees.adapter = shippingAdapter
        binding.frameConfirmation.confirmationContent.trackOrder.trackOrderButton.setOnClickListener {
            startActivity(router.getOrderTrackingIntent(this))
        }

        // onOrdersClick is declared further down, but as a property initializer it is already set
        // when onCreate reaches this call. The translated CTA text is paired with it and passed to
        // addClickableLink with the primary colour.
        viewConfirmationContentBinding.invoiceRequested.addClickableLink(
            resolveColorAttr(R.attr.colorPrimary),
            TranslationTool.getTranslation(R.string.checkout_confirmation_billing_my_orders_cta, this) to onOrdersClick
        )
    }

    /**
     * Opens the orders screen for the current site; the invoice text and the greeting share this
     * handler.
     */
    private val onOrdersClick: () -> Unit = {
        startActivity(
            ordersIntentBuilder.getOrdersIntent(
                SiteDataSource.getSite(),
                this
            )
        )
    }

    private fun loadConfirmation() {
        // The cast requires the launching intent to carry a ConfirmationViewParameter; any other
        // route parameter throws ClassCastException here. The single order id is wrapped in a
        // one-element set. onErrorDialogDismissed also calls this to retry.
        val confirmationRequest = intent.getRouteParameter() as ConfirmationViewParameter
        viewModel.loadConfirmation(setOf(confirmationRequest.orderId))
    }

    /**
     * Handles the payment stream; the when has no null branch, so a null state changes nothing.
     */
    private fun onStateChanged(state: PaymentState?) {
        when (state) {
            PaymentState.Loading -> setProgressVisible(true)

            is PaymentState.Success -> {
                showPaymentBadge(state)
                showPaymentMethod(state.transaction.details)
                setProgressVisible(false)
                showConfirmationCard()
            }

            // On a payment error the card is still revealed, but the badge and card number keep
            // whatever they showed before.
            PaymentState.Error -> {
                setProgressVisible(false)
                showConfirmationCard()
            }
        }
    }

    /**
     * Handles the content stream; a null state matches no branch and is ignored.
     */
    private fun onContentStateChanged(state: ConfirmationState?) {
        when (state) {
            is ConfirmationState.Success -> {
                // Every section is rewritten from this one state, so a repeated Success emission
                // overwrites the previous content rather than adding to it.
                showLoyaltyProduct(state.cart.loyaltyCartProduct)
                showCartDetails(state.content)
                showDeliveryInfo(state)
                showPaymentTitle(state.cart.priceBreakdown)
                showPaymentSubtitle(state.cart.priceBreakdown)
                showAddressTitle(state.cart.cartNature, state.isHomeDelivery)
                showShippingAddress(state.cart.address, state.isHomeDelivery)
                showBreakdownPrice(state.cart.priceBreakdown)
                showSubtotal(state)
                showPromotion(state.content.promotion)
                showProducts(state.content.shippingFees)
                showTotalAmount(state.cart.priceBreakdown)
                setProgressVisible(false)
            }

            is ConfirmationState.Loading -> setProgressVisible(true)
            ConfirmationState.Error -> {
                setProgressVisible(false)
                // The neutral button dismisses the dialog and reloads, so the user can retry as
                // often as the error repeats.
                KawaUiDialogBuilder(this)
                    .setTitle(R.string.checkout_errors_something_failed_modal_title)
                    .setMessage(R.string.checkout_errors_something_failed_modal_text)
                    .setNeutralButton(R.string.checkout_common_close) { dlg, _ ->
                        onErrorDialogDismissed(dlg)
                    }
                    .show()
            }
        }
    }

    /**
     * Driven by the separate shippingFeesVisible stream, not by the content state; GONE also
     * removes the list's layout space.
     */
    private fun updateShippingFeesVisibility(visible: Boolean) {
        viewConfirmationContentBinding.paymentDetails.shippingFees.visibility =
            if (visible) View.VISIBLE else View.GONE
    }

    @SuppressLint("SetTextI18n")
    private fun showPromotion(discount: Double) {
        // The result of otherwise is treated as a flag: only true shows promotionGroup, and any
        // other result hides it. DashJoiner puts a minus sign in front of the displayed discount.
        val visibility = when (
            binding.frameConfirmation.confirmationContent.paymentDetails.promotion.otherwise(discount, DashJoiner)
        ) {
            true -> View.VISIBLE
            else -> View.GONE
        }
        binding.frameConfirmation.confirmationContent.paymentDetails.promotionGroup.visibility = visibility
    }

    /**
     * Feeds the shipping fee rows to shippingAdapter; whether that list is visible is set
     * separately by updateShippingFeesVisibility.
     */
    private fun showProducts(products: List<ShippingFee>) =
        shippingAdapter.submitList(products)

    /**
     * A single date is shown only when hasMultipleDeliveryDates is false and there is at least one
     * group; the date comes from the first group. With empty groups, both views are hidden even if
     * the flag is false.
     */
    private fun showDeliveryInfo(state: ConfirmationState.Success) =
        when (!state.hasMultipleDeliveryDates && !state.cart.groups.isEmpty()) {
            true -> {
                val deliveryInformation = state.cart.groups.first().deliveryInformation

                // The translation contains a literal ${date} placeholder, escaped so Kotlin does
                // not treat it as a template, which is replaced by the formatted date.
                viewConfirmationContentBinding.confirmationSingleDeliveryDate.text = TranslationTool
                    .getTranslation(R.string.checkout_confirmation_delivery_date_title, this)
                    .replace("\${date}", deliveryInformation.formatDeliveryDate())

                viewConfirmationContentBinding.confirmationSingleDeliveryDate.show()
                viewConfirmationContentBinding.confirmationProductTitle.show()
            }

            else -> {
                viewConfirmationContentBinding.confirmationSingleDeliveryDate.hide()
                viewConfirmationContentBinding.confirmationProductTitle.hide()
            }
        }

    private fun showTotalAmount(priceBreakdown: PriceBreakdown) {
        viewConfirmationContentBinding.paymentDetails.totalAmountTextView.text =
            PriceFormatter.format(priceBreakdown.totalAmount, this)
    }

    private fun showSubtotal(state: ConfirmationState.Success) {
        viewConfirmationContentBinding.paymentDetails.subtotalTextView.text =
            PriceFormatter.format(
                state.cart.priceBreakdown.subtotal,
                this
            )
    }

    /**
     * Hands totalMsrp to otherwise on breakdownPrice; this method sets no other field.
     */
    private fun showBreakdownPrice(priceBreakdown: PriceBreakdown) {
        viewConfirmationContentBinding.paymentDetails.breakdownPrice.otherwise(priceBreakdown.totalMsrp)
    }

    private fun showPaymentTitle(priceBreakdown: PriceBreakdown) {
        // The literal ${price} placeholder is replaced with the formatted total; orEmpty turns a
        // null formatter result into empty text instead of the word null.
        viewConfirmationContentBinding.paymentTitleTextView.text = TranslationTool
            .getTranslation(R.string.checkout_confirmation_payment_title, this)
            .replace(
                "\${price}",
                PriceFormatter
                    .format(priceBreakdown.totalAmount, this)
                    .orEmpty()
            )
    }

    private fun showPaymentSubtitle(priceBreakdown: PriceBreakdown) {
        // The lambda inserts the raw toString() of its argument into the subtitle, not a
        // PriceFormatter result.
        viewConfirmationContentBinding.confirmationPaymentSubtitle.otherwise(priceBreakdown.totalSaving, {
            TranslationTool
                .getTranslation(R.string.checkout_confirmation_payment_subtitle, this)
                .replace(
                    "\${price}",
                    it.toString()
                )
        })
    }

    private fun showAddressTitle(cartNature: CartNature, isHomeDelivery: Boolean) {
        val isMaterial = cartNature.isMaterial()
        // The non-material check comes first, so a non-material cart gets the unmaterial title
        // even when isHomeDelivery is true.
        when {
            !isMaterial -> viewConfirmationContentBinding.addressInformation.shippingAddressTitle
                .setTranslatableRes(R.string.checkout_address_unmaterial_cart_title)
            isHomeDelivery -> viewConfirmationContentBinding.addressInformation.shippingAddressTitle
                .setTranslatableRes(R.string.checkout_confirmation_shipping_address_home_title)
            else -> viewConfirmationContentBinding.addressInformation.shippingAddressTitle
                .setTranslatableRes(R.string.checkout_confirmation_shipping_address_pickup_point_title)
        }
    }

    private fun showShippingAddress(shippingAddress: ShippingAddress, isHomeDelivery: Boolean) {
        shippingAddress.run {
            // Home delivery shows the recipient's full name. Otherwise the normalized
            // addressExtras fills the name line.
            viewConfirmationContentBinding.addressInformation.shippingAddressNameTextView.text = when {
                isHomeDelivery -> "$firstName $lastName"
                else -> addressExtras.normalize()
            }

            // addressDetails is always listed, and addressExtras is added only for home delivery
            // when it is non-empty, since pickup already shows it in the name line. joinToString
            // uses ", " by default: "A" and "B" give "A, B", and empty extras give just "A".
            viewConfirmationContentBinding.addressInformation.shippingAddressDetailsTextView.text =
                mutableListOf<String>()
                    .apply {
                        add(addressDetails)
                        if (addressExtras.isNotEmpty() && isHomeDelivery) add(addressExtras)
                    }
                    .joinToString()
                    .normalize()

            viewConfirmationContentBinding.addressInformation.shippingZipCodeTextView.text = "$zipCode $city"
                .normalize()

            // Built as the translated phone abbreviation, one space, then the phone number.
            viewConfirmationContentBinding.addressInformation.phoneAndName.labelValue.text =
                TranslationTool.getTranslation(R.string.checkout_common_phone_abbreviation, this@ConfirmationActivity)
                    .plus(' ')
                    .plus(phone)

            // Each branch sets every pickup-point view explicitly, so an emission with the other
            // delivery type cannot leave views from the previous one visible.
            if (!isHomeDelivery) {
                viewConfirmationContentBinding.addressInformation.phoneAndName.nameForPup.text =
                    "$firstName $lastName,"
                viewConfirmationContentBinding.addressInformation.phoneAndName.nameForPup.show()
                // pupHint is shown here but hidden again in the no-carrier fallback below, so it
                // stays visible only when carrierId is non-null.
                viewConfirmationContentBinding.addressInformation.pupHint.show()

                // The carrier branding is only shown when the pickup point has a known carrier
                carrierId?.let { carrier ->
                    viewConfirmationContentBinding.addressInformation.pickupPointBrand
                        .setTranslatableRes(PickupPointCarrier.getBrandNameRes(carrier))
                    viewConfirmationContentBinding.addressInformation.pickupPointBrand.show()
                    // Both the brand name resource and the logo resource are looked up from the
                    // same carrier value.
                    val logo = PickupPointCarrier.getLogoRes(carrier)
                    viewConfirmationContentBinding.addressInformation.pickupPointLogo.setImageResource(logo)
                    viewConfirmationContentBinding.addressInformation.pickupPointLogo.show()
                    viewConfirmationContentBinding.addressInformation.logoBarrier.show()
                } ?: run {
                    viewConfirmationContentBinding.addressInformation.pickupPointBrand.hide()
                    viewConfirmationContentBinding.addressInformation.pickupPointLogo.hide()
                    viewConfirmationContentBinding.addressInformation.logoBarrier.hide()
                    viewConfirmationContentBinding.addressInformation.pupHint.hide()
                }
            } else {
                viewConfirmationContentBinding.addressInformation.pickupPointBrand.hide()
                viewConfirmationContentBinding.addressInformation.pickupPointLogo.hide()
                viewConfirmationContentBinding.addressInformation.logoBarrier.hide()
                viewConfirmationContentBinding.addressInformation.pupHint.hide()
                viewConfirmationContentBinding.addressInformation.phoneAndName.nameForPup.hide()
            }
        }
    }

    /**
     * A null product hides the whole loyalty block; a non-null one is bound through the lazily
     * created holder first, then shown.
     */
    private fun showLoyaltyProduct(loyaltyCartProduct: LoyaltyCartProduct?) {
        if (loyaltyCartProduct != null) {
            loyaltyProductAdapter.bind(loyaltyCartProduct)
            binding.frameConfirmation.confirmationContent.loyaltyProduct.loyaltyProduct.show()
        } else {
            binding.frameConfirmation.confirmationContent.loyaltyProduct.loyaltyProduct.hide()
        }
    }

    /**
     * Replaces the product list with content.products on every Success emission.
     */
    private fun showCartDetails(content: ConfirmationContent) = adapter.submitList(content.products)

    /**
     * Any method other than PayPal shows the truncated PAN. It is lowercased with the app locale,
     * then every x is replaced by a dot, so "XXXX XXXX XXXX 1234" becomes ".... .... .... 1234".
     * PayPal hides the field.
     */
    fun showPaymentMethod(transactionDetail: TransactionDetail) {
        if (transactionDetail.paymentMethod != PaymentMethod.Paypal) {
            viewConfirmationContentBinding.paymentDetails.cardPan.text = transactionDetail
                .cardTruncatedPan
                .lowercase(localeManager.getLocale())
                .replace("x", ".")
            viewConfirmationContentBinding.paymentDetails.cardPan.show()
        } else {
            viewConfirmationContentBinding.paymentDetails.cardPan.hide()
        }
    }

    /**
     * The badge background and its label both come from the payment method, through the two
     * mapping functions.
     */
    private fun showPaymentBadge(state: PaymentState.Success) {
        viewConfirmationContentBinding.paymentDetails.paymentDescriptionContainer.setBackgroundResource(
            paymentMethodBackgroundRes(
                state.transaction.details.paymentMethod
            )
        )
        viewConfirmationContentBinding.paymentDetails.paymentTypeTextView.setTranslatableRes(
            paymentMethodLabelRes(
                state.transaction.details.paymentMethod
            )
        )
    }

    /**
     * Closes the dialog, then requests the same order id from the intent again.
     */
    private fun onErrorDialogDismissed(dialog: DialogInterface) {
        dialog.dismiss()
        loadConfirmation()
    }

    /**
     * Shared by both streams, so a payment Success can hide the bar while content is still
     * loading.
     */
    private fun setProgressVisible(isVisible: Boolean) {
        confirmationBinding.progressBar.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * The slide-up animation restarts on every call, that is, on every payment Success or Error
     * emission.
     */
    private fun showConfirmationCard() {
        confirmationBinding.confirmationCard.apply {
            show()
            startAnimation(
                AnimationUtils.loadAnimation(
                    context,
                    R.anim.slide_up
                )
            )
        }
    }

    /**
     * Three independent streams: content, payment, and shipping fee visibility. Their emissions
     * can arrive in any order relative to each other.
     */
    private fun observeViewModel() {
        viewModel.confirmationState.observe(this, createContentObserver())
        viewModel.paymentState.observe(this, createStateObserver())
        viewModel.shippingFeesVisible.observe(this, { updateShippingFeesVisibility(it) })
    }

    /**
     * Wraps onStateChanged; the observer is tied to this activity's lifecycle through
     * observe(this, …).
     */
    private fun createStateObserver(): Observer<PaymentState> {
        return Observer<PaymentState> { onStateChanged(it) }
    }

    private fun createContentObserver(): Observer<ConfirmationState> {
        return Observer<ConfirmationState> { onContentStateChanged(it) }
    }

    /**
     * Builds the home-screen intent from a fresh builder on each click.
     */
    private fun openHomePage() {
        startActivity(
            homeIntentBuilderFactory.newBuilder()
                .home()
                .build()
                .toIntent(this@ConfirmationActivity)
        )
    }

    /**
     * Loads the URL from confirmationImageUrlProvider into the backgroundEmpty view once, during
     * setupViews.
     */
    private fun loadBackgroundImage() {
        confirmationImageUrlProvider.getBackgroundUrl().also { imageUrl ->
            confirmationBinding.backgroundEmpty.loadImage(imageUrl)
        }
    }

    private fun showGreeting() {
        // The member's first and last names are joined with a single space and replace the literal
        // ${name} placeholder in the translated subtitle.
        val name = MemberDataSource.getMember()?.firstName + " " + MemberDataSource.getMember()?.lastName
        val greeting = TranslationTool.getTranslation(R.string.checkout_confirmation_subtitle_web_1, this)
            .replace("\${name}", name)

        viewConfirmationContentBinding.confirmationPageSubtitle.text = greeting
        // The subtitle gets the same orders link as the invoice text, with the CTA text paired
        // with onOrdersClick.
        viewConfirmationContentBinding.confirmationPageSubtitle.addClickableLink(
            resolveColorAttr(R.attr.colorPrimary),
            TranslationTool
                .getTranslation(R.string.checkout_confirmation_billing_my_orders_cta, this) to onOrdersClick
        )
    }

    /**
     * Puts a minus sign in front of the text it receives, so "5,00" becomes "-5,00"; showPromotion
     * passes it to otherwise.
     */
    private object DashJoiner : (CharSequence) -> String {
        override fun invoke(price: CharSequence): String {
            return "-$price"
        }
    }
}
