/*
 * Shows the order confirmation screen after checkout: the order and its payment transaction,
 * loaded by the ViewModel, fill the products, delivery date, address, price breakdown and payment
 * method sections. onCreate injects dependencies, creates the ViewModel, inflates the bindings,
 * wires listeners and adapters, subscribes observers, and then asks the ViewModel to load the
 * order whose id comes from the route parameter. Two LiveData streams drive the screen. The
 * confirmation state fills the order sections, and the transaction state fills the payment method
 * and reveals the content with a slide-up animation. An embedded WebView loads an optional
 * trusted-shop URL, and redirect URIs from its client are opened in an external viewer.
 */
package com.dornero.confirmation.ui

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.dornero.confirmation.R
import com.dornero.confirmation.abstraction.dto.PaymentMethod
import com.dornero.confirmation.abstraction.dto.ShippingAddressConfirmation
import com.dornero.confirmation.abstraction.dto.TransactionDetail
import com.dornero.confirmation.databinding.ActivityConfirmationBinding
import com.dornero.confirmation.databinding.FrameConfirmationBinding
import com.dornero.confirmation.databinding.ViewConfirmationContentBinding
import com.dornero.confirmation.di.ConfirmationComponents
import com.dornero.confirmation.presentation.ConfirmationViewModel
import com.dornero.confirmation.presentation.RedirectWebViewClient
import com.dornero.confirmation.presentation.image.ConfirmationImageUrlProvider
import com.dornero.confirmation.ui.adapter.ConfirmationAdapter
import com.dornero.confirmation.ui.model.CartProducts
import com.dornero.confirmation.ui.model.PaymentMethodMapper
import com.dornero.kawaui.atom.dialog.KawaUiDialogBuilder
import com.dornero.orderpipe.abstraction.v3.CartNature
import com.dornero.orderpipe.abstraction.dto.LoyaltyCartProduct
import com.dornero.orderpipe.abstraction.dto.PriceBreakdown
import com.dornero.orderpipe.abstraction.dto.ShippingFeeInfo
import com.dornero.orderpipe.common.OrderPipeRouter
import com.dornero.orderpipe.common.adapter.product.LoyaltyAdapter
import com.dornero.orderpipe.common.adapter.shipping.ShippingFeeAdapter
import com.dornero.orderpipe.common.ext.isFlash
import com.dornero.orderpipe.common.ext.setPriceOrHide
import com.dornero.orderpipe.common.ext.toDeliveryDateText
import com.dornero.orderpipe.common.utils.PriceFormatter
import com.dornero.router.features.orderpipe.confirmationview.ConfirmationViewParameter
import com.dornero.vpcore.activity.CoreActivity
import com.garrinia.utils.media.loadImage
import com.dornero.vpcore.route.getParameter
import com.garrinia.core.base.viewmodel.ProviderViewModelFactory
import com.garrinia.core.utils.kotlinx.android.app.configureWindow
import com.garrinia.core.utils.kotlinx.android.content.getThemeResourceId
import com.garrinia.core.utils.kotlinx.android.view.hideView
import com.garrinia.core.utils.kotlinx.android.view.setClickableText
import com.garrinia.core.utils.kotlinx.android.view.showView
import com.garrinia.core.utils.kotlinx.lang.toStringOrEmpty
import com.garrinia.datasource.MemberDataSource
import com.garrinia.locale.LocaleManager
import com.garrinia.router.intentbuilder.HomeIntentBuilder2
import com.garrinia.router.intentbuilder.postsales.PostSalesIntentBuilder
import com.garrinia.ui.pup.PickupCarrierMapper
import com.garrinia.utils.ResourceProvider
import javax.inject.Inject

/**
 * The lateinit bindings and the ViewModel are assigned in onCreate, and any member that reads them
 * earlier throws UninitializedPropertyAccessException.
 */
class ConfirmationActivity : CoreActivity() {

    /**
     * ConfirmationComponents injects this in onCreate, before ViewModelProvider reads it.
     */
    @Inject
    internal lateinit var viewModelFactory: ProviderViewModelFactory<ConfirmationViewModel>

    @Inject
    lateinit var confirmationImageUrlProvider: ConfirmationImageUrlProvider

    @Inject
    lateinit var router: OrderPipeRouter

    @Inject
    lateinit var homeIntentBuilderFactory: HomeIntentBuilder2

    @Inject
    lateinit var localeManager: LocaleManager

    @Inject
    lateinit var ordersIntentBuilder: PostSalesIntentBuilder

    /**
     * One instance is attached to the WebView, given the trusted-shop URL, and observed for
     * redirect URIs, so all three uses share its state.
     */
    @Inject
    lateinit var trustedShopWebViewClient: RedirectWebViewClient

    private lateinit var viewModel: ConfirmationViewModel
    private lateinit var binding: ActivityConfirmationBinding
    private lateinit var confirmationBinding: FrameConfirmationBinding
    private lateinit var viewConfirmationContentBinding: ViewConfirmationContentBinding
    /**
     * Both adapters exist from construction and are attached to their lists in initViews.
     */
    private val productAdapter = ConfirmationAdapter()
    private val shippingAdapter = ShippingFeeAdapter()
    /**
     * Lazy because binding is unassigned when the activity is constructed; the adapter is built on
     * the first non-null loyalty product, after onCreate has set binding.
     */
    private val loyaltyAdapterLazy = lazy { LoyaltyAdapter(binding.frameConfirmation.confirmationContent.loyaltyProduct.loyaltyItem) }
    private val loyaltyAdapter by loyaltyAdapterLazy
    /**
     * Shared by the subtitle and the invoice text so both clickable "my orders" links start the
     * post-sales screen with its orders page.
     */
    private val ordersClickAction = {
        startActivity(
            ordersIntentBuilder.createIntent(
                isOrdersPage = true,
                context = this
            )
        )
    }

    /**
     * Injection must come first because the factory is an injected lateinit, and the bindings must
     * exist before initViews touches views; observers are attached before loadOrder starts the
     * request.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        ConfirmationComponents.create().inject(this)
        viewModel = ViewModelProvider(this, viewModelFactory).get(ConfirmationViewModel::class.java)
        super.onCreate(savedInstanceState)
        configureWindow()
        binding = ActivityConfirmationBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        // Shortcuts into the same inflated tree as binding, not separate inflations.
        confirmationBinding = binding.frameConfirmation
        viewConfirmationContentBinding = binding.frameConfirmation.confirmationContent
        initViews()
        observeViewModel()
        loadOrder()
    }

    /**
     * The lint suppression covers enabling JavaScript on the trusted-shop WebView.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun initViews() {
        showBackgroundImage()
        binding.closeButton.setOnClickListener {
            finish()
        }
        // This button starts the home screen through openHome.
        viewConfirmationContentBinding.ordersButton.setOnClickListener {
            openHome()
        }
        showCustomerName()
        viewConfirmationContentBinding.products.adapter = productAdapter
        viewConfirmationContentBinding.paymentDetails.shippingFees.adapter = shippingAdapter
        binding.frameConfirmation.confirmationContent.routerLink.linkButton.setOnClickListener {
            startActivity(router.createIntent(this))
        }
        // Turns the "my orders" CTA substring inside the invoice text into a link tinted with the
        // theme's colorPrimary.
        setClickableText(viewConfirmationContentBinding.invoiceRequested,
            themeResId = getThemeResourceId(R.attr.colorPrimary),
            substring = ResourceProvider.getString(R.string.checkout_confirmation_billing_my_orders_cta, this) to ordersClickAction)

        // JavaScript and the client are set here, before showTrustedShop calls loadUrl, so the
        // first page load already goes through this client.
        with(viewConfirmationContentBinding.webView) {
            settings.javaScriptEnabled = true
            webViewClient = trustedShopWebViewClient
        }
    }

    /**
     * All three observers are tied to the activity lifecycle, so updates reach the handlers only
     * while the activity is active.
     */
    private fun observeViewModel() {
        viewModel.confirmationStateData.observe(this@ConfirmationActivity, createConfirmationUiStateObserver())
        viewModel.transactionStateData.observe(this@ConfirmationActivity, createTransactionUiStateObserver())
        trustedShopWebViewClient.redirectUriEventData.observe(this@ConfirmationActivity, createRedirectObserver())
    }

    private fun loadOrder() {
        // The cast throws if the route parameter is not a ConfirmationViewParameter; the order
        // id is sent as the query's orderId.
        val bundle = intent.getParameter() as ConfirmationViewParameter
        viewModel.loadConfirmation(mapOf("orderId" to bundle.orderId))
    }

    /**
     * Each observer only forwards the value; null values are handled inside the handlers.
     */
    private fun createConfirmationUiStateObserver() = Observer<ConfirmationUiState> { handleConfirmationUiState(it) }

    private fun createTransactionUiStateObserver() = Observer<TransactionUiState> { handleTransactionUiState(it) }

    private fun createRedirectObserver() = Observer<Uri> { openUri(it) }

    private fun showBackgroundImage() {
        confirmationBinding.backgroundEmpty.loadImage(confirmationImageUrlProvider.imageUrl())
    }

    /**
     * Success fills every order section and then hides the progress bar, but it does not reveal
     * the content container; only the transaction handler does that. A null state does nothing.
     */
    private fun handleConfirmationUiState(it: ConfirmationUiState?) {
        when (it) {
            is ConfirmationUiState.Loading -> setProgressVisible(true)
            is ConfirmationUiState.Success -> {
                showLoyaltyProduct(it.order.loyaltyCartProduct)
                showProducts(it.products)
                showDeliveryDate(it)
                showPaymentTotal(it.order.priceBreakdown)
                showPaymentSavings(it.order.priceBreakdown)
                showAddressTitle(it.order.cartNature, it.isHomeDelivery)
                showShippingAddress(it.order.address, it.isHomeDelivery)
                showMsrp(it.order.priceBreakdown)
                showTotalPrice(it)
                showPromotion(it.products.discount)
                setShippingFees(it.products.shippingFees)
                showTotalAmount(it.order.priceBreakdown)
                showTrustedShop(it.order.trustedShopUrl)

                setProgressVisible(false)
            }
            ConfirmationUiState.Error -> {
                setProgressVisible(false)
                // Closing the error dialog retries the load through onErrorDialogDismiss, so each
                // new failure shows a fresh dialog.
                KawaUiDialogBuilder(this)
                    .setTitle(R.string.checkout_errors_something_failed_modal_title)
                    .setMessage(R.string.checkout_errors_something_failed_modal_text)
                    .setPositiveButton(R.string.checkout_common_close) { dialogInterface, _ ->
                        onErrorDialogDismiss(dialogInterface)
                    }
                    .show()
            }
            null -> Unit
        }
    }

    /**
     * Dismisses before reloading so the dialog is gone when the retry emits Loading again.
     */
    private fun onErrorDialogDismiss(dialogInterface: DialogInterface) {
        dialogInterface.dismiss()
        loadOrder()
    }

    /**
     * Every non-null state except Loading ends by revealing the content, so the screen appears
     * even after a transaction Error. In that case this handler leaves the payment method fields
     * unset. Both streams share one progress bar, so whichever finishes hides it even if the other
     * is still loading.
     */
    private fun handleTransactionUiState(it: TransactionUiState?) {
        when (it) {
            TransactionUiState.Loading -> setProgressVisible(true)
            is TransactionUiState.Success -> {
                showPaymentMethod(it)
                showPaymentDetails(it.transaction.details)
                setProgressVisible(false)
                showConfirmationContent()
            }
            TransactionUiState.ZeroPayment -> {
                showZeroCostPayment()
                setProgressVisible(false)
                showConfirmationContent()
            }
            TransactionUiState.Error -> {
                setProgressVisible(false)
                showConfirmationContent()
            }
            null -> Unit
        }
    }

    /**
     * ACTION_VIEW lets the system choose an app for the URI; startActivity throws
     * ActivityNotFoundException if no app can handle it.
     */
    private fun openUri(uri: Uri) {
        startActivity(Intent(Intent.ACTION_VIEW, uri))
    }

    /**
     * A null or blank URL hides the WebView. Otherwise the URL is handed to the client before
     * loadUrl, so the client holds it when the page starts loading.
     */
    private fun showTrustedShop(trustedShopUrl: String?) {
        val webView = viewConfirmationContentBinding.webView
        if (trustedShopUrl.isNullOrBlank()) {
            webView.hideView()
        } else {
            webView.showView()
            trustedShopWebViewClient.setRedirectUrl(trustedShopUrl)
            webView.loadUrl(trustedShopUrl)
        }
    }

    /**
     * Each call shows the container and restarts the slide_up animation, so every repeated
     * transaction emission replays it.
     */
    private fun showConfirmationContent() {
        confirmationBinding.confirmationContainer.let {
            it.showView()
            val animation = AnimationUtils.loadAnimation(it.context, R.anim.slide_up)
            it.startAnimation(animation)
        }
    }

    fun openHome() {
        val homeIntent = homeIntentBuilderFactory.newBuilder().build(this)
        startActivity(homeIntent)
    }

    /**
     * Payments of zero cost use the icon mapped for PaymentMethod.Unknown and a fixed zero-cost
     * label, and they have no card number to show.
     */
    private fun showZeroCostPayment() {
        viewConfirmationContentBinding.paymentDetails.cardIcon.setBackgroundResource(PaymentMethodMapper.icon(PaymentMethod.Unknown))
        viewConfirmationContentBinding.paymentDetails.paymentMethodName.setTranslatableRes(R.string.checkout_payment_method_zero_cost)
        viewConfirmationContentBinding.paymentDetails.cardPan.hideView()
    }

    /**
     * GONE rather than INVISIBLE, so the hidden bar takes no layout space.
     */
    private fun setProgressVisible(visible: Boolean) {
        confirmationBinding.progressBar.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun showPaymentMethod(state: TransactionUiState.Success) {
        viewConfirmationContentBinding.paymentDetails.cardIcon.setBackgroundResource(PaymentMethodMapper.icon(state.transaction.details.paymentMethod))
        viewConfirmationContentBinding.paymentDetails.paymentMethodName.setTranslatableRes(PaymentMethodMapper.label(state.transaction.details.paymentMethod))
    }

    /**
     * PayPal hides the card number. Other methods lowercase it with the current locale and then
     * swap "x" for dots, so "XXXXXXXXXXXX1234" becomes "xxxxxxxxxxxx1234" and then
     * "............1234". Lowercasing first means uppercase X is replaced too.
     */
    private fun showPaymentDetails(detail: TransactionDetail) {
        when (detail.paymentMethod) {
            PaymentMethod.Paypal -> {
                viewConfirmationContentBinding.paymentDetails.cardPan.hideView()
            }
            else -> {
                viewConfirmationContentBinding.paymentDetails.cardPan.text =
                    detail.cardTruncatedPan.lowercase(localeManager.currentLocale()).replace("x", ".")
                viewConfirmationContentBinding.paymentDetails.cardPan.showView()
            }
        }
    }

    private fun showTotalPrice(it: ConfirmationUiState.Success) {
        viewConfirmationContentBinding.paymentDetails.subtotal.text =
            PriceFormatter.formatPrice(it.order.priceBreakdown.subtotal, this)
    }

    /**
     * submitList lets the adapter diff the new items against the current list.
     */
    private fun showProducts(products: CartProducts) {
        productAdapter.submitList(products.items)
    }

    /**
     * The template's literal "${name}" placeholder (escaped in Kotlin source) is replaced with the
     * member's first and last name joined by a space; then the same orders CTA is made clickable
     * in the subtitle.
     */
    private fun showCustomerName() {
        val name = "${MemberDataSource.member()?.firstName} ${MemberDataSource.member()?.lastName}"
        viewConfirmationContentBinding.confirmationPageSubtitle.text =
            ResourceProvider.getString(R.string.checkout_confirmation_subtitle_web_1, this)
                .replace("\${name}", name)

        setClickableText(viewConfirmationContentBinding.confirmationPageSubtitle,
            themeResId = getThemeResourceId(R.attr.colorPrimary),
            substring = ResourceProvider.getString(R.string.checkout_confirmation_billing_my_orders_cta, this) to ordersClickAction)
    }

    /**
     * Only the first group's delivery information is shown. isNoDelivery, or a null or empty group
     * list, hides both the date and the product title. The !! holds because the null-or-empty case
     * already took the first branch.
     */
    private fun showDeliveryDate(state: ConfirmationUiState.Success) {
        val deliveryDate = if (state.isNoDelivery || state.order.groups.isNullOrEmpty()) {
            null
        } else {
            state.order.groups!!.first().deliveryInformation
        }
        // The date text replaces the "${date}" placeholder in the title string.
        deliveryDate?.let {
            val texts = ResourceProvider.getString(R.string.checkout_confirmation_delivery_date_title, this)
                .replace("\${date}", it.toDeliveryDateText(context = this))
            viewConfirmationContentBinding.confirmationSingleDeliveryDate.text = texts
            viewConfirmationContentBinding.confirmationSingleDeliveryDate.showView()
            viewConfirmationContentBinding.confirmationProductTitle.showView()
        } ?: run {
            viewConfirmationContentBinding.confirmationSingleDeliveryDate.hideView()
            viewConfirmationContentBinding.confirmationProductTitle.hideView()
        }
    }

    /**
     * Branch order matters: any non-flash cart gets the unmaterial-cart title whatever
     * isHomeDelivery is; only flash carts choose between the home and pickup-point titles.
     */
    private fun showAddressTitle(cartNature: CartNature, isHomeDelivery: Boolean) {
        when {
            !cartNature.isFlash -> {
                viewConfirmationContentBinding.addressInformation.addressTitle.setTranslatableRes(R.string.checkout_address_unmaterial_cart_title)
            }
            isHomeDelivery -> {
                viewConfirmationContentBinding.addressInformation.addressTitle.setTranslatableRes(R.string.checkout_confirmation_shipping_address_home_title)
            }
            else -> {
                viewConfirmationContentBinding.addressInformation.addressTitle.setTranslatableRes(R.string.checkout_confirmation_shipping_address_pickup_point_title)
            }
        }
    }

    /**
     * For home delivery the name line shows the person's name. For a pickup point it shows
     * addressExtras instead, which the pickup layout then uses as the point's name line.
     */
    private fun showShippingAddress(confirmation: ShippingAddressConfirmation, isHomeDelivery: Boolean) {
        val addressInformation = viewConfirmationContentBinding.addressInformation
        addressInformation.customerName.text = if (isHomeDelivery) {
            "${confirmation.firstName} ${confirmation.lastName}"
        } else {
            confirmation.addressExtras?.toStringOrEmpty()
        }

        // Lines are joined with joinToString's default ", ". For example "12 Main St" plus extras
        // "Apt 4" gives "12 Main St, Apt 4". Extras are appended only for home delivery and only
        // when they are not blank.
        val addressDetails = mutableListOf<String>()
        addressDetails.add(confirmation.addressDetails)
        confirmation.addressExtras?.takeIf { it.isNotBlank() && isHomeDelivery }?.let {
            addressDetails.add(it)
        }
        addressInformation.addressDetails.text = addressDetails.joinToString().toStringOrEmpty()
        addressInformation.zipCodeAndCity.text = getString(R.string.zip_code_and_city, confirmation.zipCode, confirmation.city).toStringOrEmpty()
        // The phone line is the localized abbreviation, a space, then the raw phone value.
        addressInformation.phoneAndName.phone.text = "${ResourceProvider.getString(R.string.checkout_common_phone_abbreviation, this)} ${confirmation.phone}"

        // At a pickup point the person's name moves to nameForPup with a trailing comma. Brand,
        // logo, barrier and hint appear only when carrierId is present; without it all four are
        // hidden, including the hint shown just before.
        if (!isHomeDelivery) {
            addressInformation.phoneAndName.nameForPup.text = "${confirmation.firstName} ${confirmation.lastName},"
            addressInformation.phoneAndName.nameForPup.showView()
            addressInformation.pupHint.showView()

            confirmation.carrierId?.let {
                addressInformation.pickupPointBrand.setTranslatableRes(PickupCarrierMapper.name(it))
                addressInformation.pickupPointBrand.showView()
                addressInformation.pickupPointLogo.setImageResource(PickupCarrierMapper.logo(it))
                addressInformation.pickupPointLogo.showView()
                addressInformation.logoBarrier.showView()
            } ?: run {
                addressInformation.pickupPointBrand.hideView()
                addressInformation.pickupPointLogo.hideView()
                addressInformation.logoBarrier.hideView()
                addressInformation.pupHint.hideView()
            }
        } else {
            addressInformation.pickupPointBrand.hideView()
            addressInformation.pickupPointLogo.hideView()
            addressInformation.logoBarrier.hideView()
            addressInformation.pupHint.hideView()
            addressInformation.phoneAndName.nameForPup.hideView()
        }
    }

    /**
     * A null product hides the loyalty section. A non-null one creates the lazy adapter on first
     * use and binds the product.
     */
    private fun showLoyaltyProduct(loyaltyProduct: LoyaltyCartProduct?) {
        loyaltyProduct?.let {
            loyaltyAdapter.bind(it)
            binding.frameConfirmation.confirmationContent.loyaltyProduct.loyaltyProduct.showView()
        } ?: run {
            binding.frameConfirmation.confirmationContent.loyaltyProduct.loyaltyProduct.hideView()
        }
    }

    /**
     * The lambda receives the value setPriceOrHide passes in and places it into the "${price}"
     * placeholder of the savings subtitle.
     */
    private fun showPaymentSavings(priceBreakdown: PriceBreakdown) {
        viewConfirmationContentBinding.confirmationPaymentSubtitle.setPriceOrHide(
            price = priceBreakdown.totalSaving,
            function = {
                ResourceProvider.getString(R.string.checkout_confirmation_payment_subtitle, this)
                    .replace("\${price}", it.toString())
            }
        )
    }

    /**
     * A null formatted price becomes an empty string in the "${price}" placeholder, so the title
     * still shows its fixed text.
     */
    private fun showPaymentTotal(priceBreakdown: PriceBreakdown) {
        val totalPrice =
            ResourceProvider.getString(R.string.checkout_confirmation_payment_title, this)
                .replace(
                    "\${price}",
                    PriceFormatter.formatPrice(priceBreakdown.totalAmount, this) ?: ""
                )

        viewConfirmationContentBinding.paymentTitle.text = totalPrice
    }

    private fun showMsrp(priceBreakdown: PriceBreakdown) {
        viewConfirmationContentBinding.paymentDetails.breakdownPrice.setPriceOrHide(
            priceBreakdown.totalMsrp
        )
    }

    /**
     * SetTextI18n is suppressed for the hard-coded minus prefix, which turns a formatted discount
     * like "5,00 €" into "-5,00 €".
     */
    @SuppressLint("SetTextI18n")
    private fun showPromotion(discount: Double) {
        val promotion = binding.frameConfirmation.confirmationContent.paymentDetails.promotion
        val isSet = promotion.setPriceOrHide(discount, function = { "-$it" })
        // The whole promotion group follows the boolean returned by setPriceOrHide, so the label
        // hides together with the amount.
        binding.frameConfirmation.confirmationContent.paymentDetails.promotionGroup.visibility =
            if (isSet) View.VISIBLE else View.GONE
    }

    /**
     * The shipping fee list uses the same submitList diffing as the products.
     */
    private fun setShippingFees(shippingFees: List<ShippingFeeInfo>) {
        shippingAdapter.submitList(shippingFees)
    }

    /**
     * The bottom total and the payment title format the same totalAmount.
     */
    private fun showTotalAmount(priceBreakdown: PriceBreakdown) {
        viewConfirmationContentBinding.paymentDetails.totalAmount.text =
            PriceFormatter.formatPrice(priceBreakdown.totalAmount, this)
    }
}
