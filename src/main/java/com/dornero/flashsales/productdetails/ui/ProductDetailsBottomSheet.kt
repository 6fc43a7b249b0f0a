package com.dornero.flashsales.productdetails.ui

import com.dornero.accountmanagment.compose.AccountManagementFactory
import androidx.core.os.BundleCompat
import androidx.fragment.app.viewModels
import checks.DoubleCheckProvider
import com.dornero.flashsales.core.brandalert.bottomsheet.BrandAlertBottomSheetFragment
import com.dornero.flashsales.productdetails.di.container.ProductsContainerDependencies
import injection.DependencyLookup
import items.BrandAlertItemsFactory
import navigation.AddressResultHelper
import parameters.ProductParameter
import productpage.ProductPageAction
import productpage.ProductPageType
import viewmodel.ProductAlertCallback
import viewmodel.ProductDetailsViewModel

class ProductDetailsBottomSheet : BrandAlertBottomSheetFragment() {

    // Shared with the parent fragment, which owns the view model store
    private val viewModel: ProductDetailsViewModel by viewModels(ownerProducer = { requireParentFragment() })

    private val sheetParameter: ProductParameter by lazy {
        arguments?.let {
            BundleCompat.getParcelable(it, AddressResultHelper.PARAMETER_KEY, ProductParameter::class.java)
        }!!
    }

    /*region Init */
    override fun getItems(): ArrayList<Any> =
        with(viewModel) {
            // The items reflect productState.brandAlert at the moment the list is requested.
            BrandAlertItemsFactory.create(
                ProductPageAction.ProductPageUp,
                productState.brandAlert,
                ProductPageType.AnyProductPage,
                ProductAlertCallback(this)
            )
        }

    override fun inject() {
        // Dependencies come from the parent fragment. requireParentFragment throws
        // IllegalStateException if this sheet is not hosted as a child fragment.
        val dependencies = DependencyLookup.from(requireParentFragment())
            .get(ProductsContainerDependencies::class.java) as ProductsContainerDependencies
        // Passing sheetParameter forces the lazy read here, so a missing argument fails during
        // injection instead of later.
        DoubleCheckProvider.check(sheetParameter)
        this.translationTool = dependencies.translationTool
        this.linkRouter = dependencies.linkRouter
        this.factory = AccountManagementFactory(dependencies.translationTool, dependencies.linkRouter, dependencies.accountManager)
    }
    /*endregion*/
}
