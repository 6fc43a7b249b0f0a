/*
 * Shows one sale bundle in a dialog: a full-height bottom sheet on phones, a plain dialog on
 * tablets. inject() builds the view model factory by hand from BundleDependencies and the
 * parcelled BundleArguments, so it must run before viewModel is first read. onViewCreated fills
 * the title, prices and discount from the arguments, then hands each view model LiveData to a
 * handler object bound to the view lifecycle. The add-to-cart button either flags unselected items
 * through cartState or emits an AddToCartRequest through addToCartEvent.
 */
package com.dornero.flashsales.productdetails.ui.bundle

import com.dornero.flashsales.core.AddToCartKey
import com.dornero.flashsales.core.AddToCartRequest
import com.garrinia.core.base.viewmodel.ViewModelFactoryProvider
import dagger.internal.InstanceFactory as DoubleCheckProvider
import com.dornero.flashsales.core.SaleSourceMapper
import com.dornero.flashsales.core.di.DependencyLookup as DependencyProvider
import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.core.os.BundleCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.dornero.vpcore.route.RouteBundles as LinkRouterKeys
import com.garrinia.core.utils.kotlinx.android.content.res.isTablet
import com.dornero.vpcore.translation.tool.LifecycleAwareTranslationSupport.LifecycleAwareTranslationSupportDefaults.translateAsync
import com.dornero.features.flashsales.sales.product.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dornero.flashsales.productdetails.di.bundle.BundleDependencies
import com.dornero.vpcore.route.LinkRouter
import com.garrinia.core.base.viewbinding.ViewBindingDialogFragment
import com.dornero.features.flashsales.sales.product.databinding.FragmentBundleDetailsBinding
import com.garrinia.core.utils.kotlinx.android.view.show
import javax.inject.Inject

internal class BundleDetailsFragment : ViewBindingDialogFragment<FragmentBundleDetailsBinding>() {
    @Inject lateinit var linkRouter: LinkRouter
    @Inject lateinit var factory: ViewModelFactoryProvider<BundleDetailsViewModel>

    /**
     * Read once, on first access; the `!!` throws a NullPointerException if the fragment has no
     * arguments or no BundleArguments under PARAMETER_KEY.
     */
    private val args: BundleArguments by lazy {
        arguments?.let { BundleCompat.getParcelable(it, LinkRouterKeys.PARAMETER_KEY, BundleArguments::class.java) }!!
    }

    private val viewModel: BundleDetailsViewModel by viewModels { factory }

    /**
     * The adapter's callback opens an OptionsPopup anchored to the tapped view; require throws
     * IllegalArgumentException if either builder value is still null.
     */
    private val bundleAdapter: BundleAdapter = BundleAdapter { anchorView, options ->
        val context = requireContext()
        val builder = OptionsPopup.Builder(context)
        builder.options = options
        builder.anchorView = anchorView
        require(builder.options != null && builder.anchorView != null)
        OptionsPopup(context, builder)
            .show(requireView())
    }

    override fun getBindingInflater() = FragmentBundleDetailsBinding::inflate

    override fun inject() {
        val bundleArguments = args
        // The cast throws ClassCastException if the lookup returns something other than
        // BundleDependencies.
        val dependencies = DependencyProvider.from(this)[BundleDependencies::class.java] as BundleDependencies
        // Each module is constructed from the one before it (data, domain, ui, cart), so this
        // order cannot be rearranged.
        val bundleDataModule = BundleDataModule(dependencies)
        val bundleDomainModule = BundleDomainModule(bundleDataModule)
        val bundleUiModule = BundleUiModule(bundleDomainModule)
        val bundleCartModule = BundleCartModule(bundleUiModule)
        // Wraps the already parsed arguments so the factory receives them as a provider of that
        // same instance.
        val argumentsProvider = DoubleCheckProvider.create(bundleArguments)
        val bundleProvidersModule = BundleProviderModule(dependencies)
        val viewModelProvider = BundleDetailsViewModelFactory(bundleCartModule, argumentsProvider, bundleProvidersModule)
        translationTool = dependencies.translationTool
        factory = ViewModelFactoryProvider(viewModelProvider)
        linkRouter = dependencies.linkRouter
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Tablets keep the base class dialog.
        return if (resources.isTablet()) {
            super.onCreateDialog(savedInstanceState)
        } else {
            BottomSheetDialog(requireContext(), R.style.AppTheme_BottomSheetDialog).apply {
                // Opens fully expanded so the whole bundle is visible without dragging the sheet
                // up.
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        binding.bundleTitle.text = args.bundle.title

        translateAsync(R.string.mobile_sales_product_button_add_to_cart, TranslationCallback(this))

        // If pricing or its label is null, the amount view keeps its layout text.
        args.bundle.pricing
            ?.pricingAmountLabel()
            ?.let {
                binding.bundleAmount.text = it
            }

        // The retail label and value become visible only when a compare price label exists.
        args.bundle.pricing
            ?.pricingCompareLabel()
            ?.let {
                binding.bundleRetailPriceLbl.show()
                binding.bundleRetailPriceValue.text = it
                binding.bundleRetailPriceValue.show()
            }

        showDiscount(args.bundle.discountMessage)

        binding.bundleAddToCart.setOnActionOneButtonClickedListener {
            val bundleArguments = args
            val saleId = bundleArguments.saleId
            val bundleId = bundleArguments.bundle.id
            val saleSource = bundleArguments.saleSource
            // If any item is still unselected, nothing goes to the cart; every item is run through
            // markUnselected and the list is posted to cartState instead.
            if (BundleItemUtils.hasUnselectedItems(viewModel.items.values)) {
                val items = viewModel.items.mapValues { BundleItemUtils.markUnselected(it.value) }
                // Replaces the stored map with a mutable copy of the marked items, so later
                // selections edit the marked versions.
                viewModel.items = items.toMutableMap()
                viewModel.cartState.postValue(items.values.toList())
            } else {
                // Only reached when every item is selected; the key combines saleId, the SALES
                // type and the bundle id.
                val cartItems = BundleItemMapper.toCartItems(viewModel.items.values)
                val key = AddToCartKey(saleId, AddToCartKey.Type.SALES, bundleId)
                // Assigned synchronously with setValue, which is allowed here because click
                // listeners run on the main thread.
                viewModel.addToCartEvent.value = AddToCartRequest(SaleSourceMapper.map(saleSource), cartItems, key)
            }
        }
        binding
            .bundleItemsList
            .adapter = bundleAdapter


        // Observers are bound to viewLifecycleOwner, so they detach when the view is destroyed,
        // even if the fragment itself survives.
        viewModel.itemsState.observe(viewLifecycleOwner, Observer(ItemsHandler(this)))
        viewModel.priceState.observe(viewLifecycleOwner, Observer(PriceHandler(this)))
        viewModel.retailPriceState.observe(viewLifecycleOwner, Observer(RetailPriceHandler(this)))

        viewModel.buttonState.observe(viewLifecycleOwner, Observer(ButtonStateHandler(this)))
        viewModel.cartState.observe(viewLifecycleOwner, Observer(CartStateHandler(this)))
        viewModel.addToCartEvent.observe(viewLifecycleOwner, Observer(AddToCartEventHandler(this)))

        // Listens for results that child fragments publish under this key, for as long as the view
        // exists.
        childFragmentManager.setFragmentResultListener(
            "ADD_TO_CART_FRAGMENT_RESULT", viewLifecycleOwner,
            FragmentResultHandler(this)
        )
    }

    private fun showDiscount(discountMessage: String?) {
        // Visibility is set first, so a null or empty message hides the view and the block below
        // is skipped.
        binding.bundleDiscount.visibility = if (discountMessage.isNullOrEmpty()) View.GONE else View.VISIBLE

        discountMessage
            ?.takeIf { it.isNotEmpty() }
            ?.let {
                // The message is parsed as HTML in legacy mode, so markup such as "Save
                // <b>20%</b>" renders "20%" in bold.
                HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY).also { spanned ->
                    binding.bundleDiscount.text = spanned
                    binding.bundleDiscount.show()
                }
            }
    }
}
