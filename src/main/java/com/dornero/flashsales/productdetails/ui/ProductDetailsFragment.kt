/*
 * Shows one flash-sale product and lets the member pick an option and a quantity, then add it to
 * the cart. The view model, built by factory from the sale and product ids in the arguments,
 * publishes a product state that render and showProduct draw. It also publishes a cart state that
 * showCartState turns into a message. When the product's selection is Cleared, loadOptions fills
 * the options field and a radio group from the options service. Checking a button shows its
 * quantities, and addToCart reads the checked button and the spinner back to call the view model.
 */
package com.dornero.flashsales.productdetails.ui

import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dornero.flashsales.core.AddToFSCartUseCase
import com.dornero.flashsales.core.FlashSaleCartApi
import com.dornero.flashsales.core.alert.BrandAlertUseCase
import com.dornero.flashsales.core.entity.DiscountFormatter
import com.dornero.flashsales.core.entity.ProductDetailsParameter
import com.dornero.flashsales.productdetails.di.container.ProductsContainerDependencies
import com.dornero.flashsales.core.entity.ProductsContainer
import com.dornero.flashsales.core.tracking.SaleInfoMapper
import com.dornero.flashsales.productdetails.data.RemoteProductDetailsRepository
import com.dornero.flashsales.productdetails.di.ProductDetailsApiModule
import com.dornero.flashsales.productdetails.domain.GetProductDetailsUseCase
import com.dornero.flashsales.productdetails.domain.entity.Option
import com.dornero.flashsales.productdetails.presentation.AddToCartState
import com.dornero.flashsales.productdetails.presentation.OtherProduct
import com.dornero.flashsales.productdetails.presentation.ProductDetailsState
import com.dornero.flashsales.productdetails.presentation.ProductDetailsViewModel
import com.dornero.flashsales.productdetails.presentation.ProductMapper
import com.dornero.flashsales.productdetails.presentation.ProductView
import com.dornero.flashsales.productdetails.presentation.SelectionState
import com.dornero.flashsales.productdetails.tracking.ProductPageEvent
import com.dornero.flashsales.productdetails.tracking.ProductPageTracker
import com.dornero.flashsales.productdetails.ui.adapter.ProductAdapter
import com.dornero.flashsales.productdetails.ui.adapter.TaxAdapter
import com.dornero.productselection.data.ProductOptionsRepositoryImpl
import com.dornero.productselection.di.ProductOptionsModule
import com.dornero.productselection.domain.ProductOptionsUseCase
import com.dornero.productselection.domain.entity.ProductOption
import com.dornero.productselection.domain.entity.isAvailable
import com.dornero.productselection.domain.entity.quantityList
import com.dornero.router.features.flashsales.FlashSaleOrigin
import com.dornero.router.features.flashsales.ParameterCopier
import com.garrinia.R
import com.garrinia.app.ApplicationComponentHolder
import com.garrinia.authentication.di.AuthenticationClientModule
import com.garrinia.features.alerts.AlertsModule
import com.garrinia.features.product.base.route.ProductRoute
import com.garrinia.utils.media.loadImage
import io.reactivex.disposables.Disposable
import timber.log.Timber

/**
 * The flash-sale product page of the product [ARG_PRODUCT_ID] in the sale [ARG_SALE_ID], over
 * [ProductDetailsViewModel]: pictures, brand and name, price, retail price and discount, stock, the options picker
 * (sizes from the options service, each with its stock, and the quantity), add to cart, the taxes and the sale's
 * other products, each opening its own page.
 */
class ProductDetailsFragment : Fragment(R.layout.fragment_product_details), ProductsContainerDependencies {

    /**
     * These values are read from the application component on each access rather than stored in
     * the fragment.
     */
    override val translationTool get() = ApplicationComponentHolder.component.translationTool
    override val linkRouter get() = ApplicationComponentHolder.component.linkRouter
    override val accountManager get() = ApplicationComponentHolder.component.localeManager


    /**
     * The factory runs lazily on first access, which happens in onViewCreated, so requireArguments
     * inside it sees the arguments set by newInstance.
     */
    private val viewModel: ProductDetailsViewModel by viewModels { factory() }
    /**
     * Holds the options last loaded from the options service. The size listener and addToCart map
     * a checked button back to one of these by comparing the option id's hashCode with the button
     * id.
     */
    private var options: List<ProductOption> = emptyList()
    /**
     * The pending options request, kept so that a new load or the view's destruction can cancel
     * it.
     */
    private var loadingOptions: Disposable? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.productDetailsState.observe(viewLifecycleOwner) { render(view, it) }
        viewModel.cartState.observe(viewLifecycleOwner) { showCartState(view, it) }
        // Radio button ids are the option ids' hashCodes, set in loadOptions, so the checked id is
        // matched back the same way. A checked id with no match leaves the quantity spinner
        // unchanged.
        view.findViewById<RadioGroup>(R.id.product_sizes).setOnCheckedChangeListener { _, checkedId ->
            options.find { it.id.hashCode() == checkedId }?.let { showQuantities(view, it) }
        }
        view.findViewById<View>(R.id.product_add_to_cart).setOnClickListener { addToCart(view) }
    }

    override fun onDestroyView() {
        // The request is disposed before the view goes, so its subscriber, which writes into the
        // view, does not run against a destroyed view.
        loadingOptions?.dispose()
        super.onDestroyView()
    }

    private fun render(view: View, state: ProductDetailsState) {
        // Each of the three panels is visible only for its own state, and the product is drawn
        // only on Success.
        view.findViewById<View>(R.id.product_loading).visibility = if (state is ProductDetailsState.Loading) View.VISIBLE else View.GONE
        view.findViewById<View>(R.id.product_error).visibility = if (state is ProductDetailsState.Error) View.VISIBLE else View.GONE
        view.findViewById<View>(R.id.product_content).visibility = if (state is ProductDetailsState.Success) View.VISIBLE else View.GONE
        if (state is ProductDetailsState.Success) showProduct(view, state.product)
    }

    private fun showProduct(view: View, product: ProductView) {
        val pictures = view.findViewById<LinearLayout>(R.id.product_pictures)
        // The pictures are cleared first, so a repeated Success state replaces them instead of
        // appending a second set.
        pictures.removeAllViews()
        product.imageUrls.forEach { url ->
            pictures.addView(ImageView(requireContext()).apply { adjustViewBounds = true; loadImage(url) }, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT)
        }
        view.findViewById<TextView>(R.id.product_brand).text = product.brand
        view.findViewById<TextView>(R.id.product_name).text = product.name
        view.findViewById<TextView>(R.id.product_price).text = product.pricing.price.formattedValue
        view.findViewById<TextView>(R.id.product_retail_price).apply {
            text = DiscountFormatter.formatRetailPrice(product.pricing)
            // OR-ing the flag keeps the strike-through set across renders without clearing the
            // other paint flags.
            paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }
        view.findViewById<TextView>(R.id.product_discount).text = DiscountFormatter.format(product.pricing)
        view.findViewById<RecyclerView>(R.id.product_taxes).adapter = TaxAdapter(product.taxes.orEmpty(), null)
        view.findViewById<RecyclerView>(R.id.product_other_products).apply {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            adapter = ProductAdapter(product.otherProducts) { openOtherProduct(it) }
        }
        // A null seller name leaves the seller line empty. A null datasheet does the same for the
        // line below, where the text is parsed as HTML.
        view.findViewById<TextView>(R.id.product_seller).text = product.sellerName?.let { getString(R.string.product_details_sold_by, it) }
        view.findViewById<TextView>(R.id.product_datasheet).text = product.productSheetUrl?.let { HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_COMPACT) }

        // An Unselected selection is what marks the product sold out here: the stock text switches
        // and add to cart is disabled.
        val soldOut = product.selection == SelectionState.Unselected
        view.findViewById<TextView>(R.id.product_stock).setText(if (soldOut) R.string.mobile_sales_catalog_text_out_of_stock_product else R.string.product_details_in_stock)
        view.findViewById<View>(R.id.product_add_to_cart).isEnabled = !soldOut
        // The size picker shows only for Cleared, the one case where options come from the options
        // service.
        val picker = if (product.selection == SelectionState.Cleared) View.VISIBLE else View.GONE
        view.findViewById<View>(R.id.product_sizes_title).visibility = picker
        view.findViewById<View>(R.id.product_sizes).visibility = picker
        // SingleSelection fills the quantity spinner from its one option's stock. Cleared loads
        // the options and waits for a pick. Unselected hides the quantity.
        when (val selection = product.selection) {
            is SelectionState.SingleSelection -> showQuantities(view, selection.option.quantity)
            SelectionState.Cleared -> loadOptions(view, product.id)
            SelectionState.Unselected -> view.findViewById<View>(R.id.product_quantity).visibility = View.GONE
        }
    }

    /** Another product of the sale opens in its own product page. */
    private fun openOtherProduct(other: OtherProduct) {
        viewModel.trackEvent(ProductPageEvent.OtherProductEvent(other))
        // Both the sale id argument and the other product's id must be numeric strings, because
        // toInt throws a NumberFormatException otherwise.
        val link = ProductRoute(requireArguments().getString(ARG_SALE_ID)!!.toInt(), other.id.toInt())
        startActivity(ApplicationComponentHolder.component.router.createIntent(requireContext(), link))
    }

    /** The product's options with their stock, from the options service: one button each, sold out ones disabled. */
    private fun loadOptions(view: View, productId: String) {
        // An earlier request is cancelled first, so only the latest load fills the radio group and
        // the options field.
        loadingOptions?.dispose()
        // The request runs on the view model's io scheduler and delivers on its main scheduler,
        // because the callbacks touch views.
        loadingOptions = optionsUseCase().getProductOptions(productId)
            .subscribeOn(viewModel.ioThread)
            .observeOn(viewModel.mainThread)
            .subscribe({ loaded ->
                options = loaded
                val sizes = view.findViewById<RadioGroup>(R.id.product_sizes)
                // The group is emptied before the buttons are added, so a reload does not
                // duplicate them.
                sizes.removeAllViews()
                loaded.forEach { option ->
                    sizes.addView(RadioButton(requireContext()).apply {
                        id = option.id.hashCode()
                        // A sold-out option stays listed under the sold-out label but is disabled,
                        // so it cannot be checked.
                        text = if (option.isAvailable) option.name else getString(R.string.product_details_size_sold_out, option.name)
                        isEnabled = option.isAvailable
                    })
                }
                // The quantity stays hidden until a size is checked; the group listener then shows
                // it.
                view.findViewById<View>(R.id.product_quantity).visibility = View.GONE
            }, {
                Timber.e(it)
                view.findViewById<View>(R.id.product_error).visibility = View.VISIBLE
            })
    }

    private fun showQuantities(view: View, option: ProductOption) {
        view.findViewById<Spinner>(R.id.product_quantity).apply {
            adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_dropdown_item, option.quantityList)
            visibility = View.VISIBLE
        }
    }

    private fun showQuantities(view: View, stock: Int) {
        view.findViewById<Spinner>(R.id.product_quantity).apply {
            // The entries are the strings 1 through stock: a stock of 3 gives "1", "2" and "3". A
            // stock of 0 or less gives an empty range, so the spinner has no items and addToCart
            // falls back to a quantity of 1.
            adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_dropdown_item, (1..stock).map { it.toString() })
            visibility = View.VISIBLE
        }
    }

    /** Adds the option picked (the only one of a one-size product) in the quantity picked; with none picked, says so. */
    private fun addToCart(view: View) {
        val product = viewModel.getCurrentProduct()
        // A single-option product uses that option directly. Otherwise the checked button is
        // mapped back to a loaded option and turned into the domain Option, which takes the
        // product's pricing when the option has none.
        val option = when (val selection = product.selection) {
            is SelectionState.SingleSelection -> selection.option
            else -> options.find { it.id.hashCode() == view.findViewById<RadioGroup>(R.id.product_sizes).checkedRadioButtonId }
                ?.let { Option(it.id, it.quantity, it.name, it.pricing ?: product.pricing) }
        }
        // With no checked button, or none that matches, option is null, so the member is asked to
        // choose a size and nothing is sent.
        if (option == null) {
            view.findViewById<TextView>(R.id.product_message).setText(R.string.product_details_choose_size)
            return
        }
        // The spinner entries are numeric strings. With nothing selected, the safe cast yields
        // null and the quantity defaults to 1.
        val quantity = (view.findViewById<Spinner>(R.id.product_quantity).selectedItem as? String)?.toInt() ?: 1
        // The event is tracked before the request, so it is sent whether or not the add succeeds.
        viewModel.trackEvent(ProductPageEvent.AddToCartEvent)
        viewModel.addToCart(option, quantity)
    }

    private fun showCartState(view: View, state: AddToCartState) {
        val message = view.findViewById<TextView>(R.id.product_message)
        // The same message line serves the size prompt and the cart results, so each cart state
        // overwrites it. A ProductAdded with no message of its own falls back to the not-added
        // text.
        when (state) {
            AddToCartState.Idle -> message.text = null
            is AddToCartState.LegacyProductAdded -> message.setText(R.string.product_details_added)
            is AddToCartState.ProductAdded -> message.text = state.cartState.message ?: getString(R.string.checkout_errors_cart_product_not_added_notification)
            is AddToCartState.Error, is AddToCartState.LegacyError -> message.setText(R.string.checkout_errors_cart_product_not_added_notification)
        }
    }

    /**
     * Builds the view model by hand. The product details, brand alert and cart use cases share one
     * signed Retrofit, and a ProductDetailsParameter wraps the sale and product ids, with the
     * product id filling both productId and id.
     */
    private fun factory() = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            val component = ApplicationComponentHolder.component
            val retrofit = signedRetrofit()
            // Both arguments are required, so a fragment created without newInstance fails here on
            // the !! operator.
            val saleId = requireArguments().getString(ARG_SALE_ID)!!
            val productId = requireArguments().getString(ARG_PRODUCT_ID)!!
            val parameter = ProductDetailsParameter(
                productId = productId,
                id = productId,
                info = ProductsContainer(saleId, null, null, null, null),
                flashSale = ProductDetailsParameter.FlashSale(
                    ParameterCopier(saleId, 0, null, "", 0, 0, FlashSaleOrigin.Brand, false, component.getLocaleManager().getSiteId())
                )
            )
            return ProductDetailsViewModel(
                GetProductDetailsUseCase(RemoteProductDetailsRepository(ProductDetailsApiModule.createProductDetailsApi(retrofit))),
                BrandAlertUseCase(AlertsModule.provideAlertsManager(retrofit, component.okHttpClient(), component.memberValidationStore())),
                AddToFSCartUseCase(retrofit.create(FlashSaleCartApi::class.java)),
                ProductMapper(),
                parameter,
                ProductPageTracker(requireContext().applicationContext, SaleInfoMapper()),
                component.getSchedulersProvider()
            ) as T
        }
    }

    /**
     * A new use case is built on each load, each with a freshly signed Retrofit.
     */
    private fun optionsUseCase() =
        ProductOptionsUseCase(ProductOptionsRepositoryImpl(ProductOptionsModule.provideProductOptionsApi(signedRetrofit())))

    /** The data host's Retrofit with a client that signs each request for the member. */
    private fun signedRetrofit() = ApplicationComponentHolder.component.let { component ->
        val signedClient = component.okHttpClient().newBuilder()
            .addInterceptor(AuthenticationClientModule.createAuthInterceptor(component.memberValidationStore()))
            .build()
        // The Retrofit is paired with the client built above through newBuilder, which leaves the
        // component's own client without the auth interceptor.
        AuthenticationClientModule.withOkHttpClient(component.getRetrofit(), signedClient)
    }

    companion object {
        /**
         * These are the argument keys: newInstance writes both, and factory and openOtherProduct
         * read them back.
         */
        const val ARG_SALE_ID = "saleId"
        const val ARG_PRODUCT_ID = "productId"

        fun newInstance(saleId: String, productId: String) = ProductDetailsFragment().apply {
            arguments = bundleOf(ARG_SALE_ID to saleId, ARG_PRODUCT_ID to productId)
        }
    }
}
