/*
 * Builds brand-alert bottom sheet items for a product page from the parent fragment's
 * ProductDetailsViewModel. Its dependencies are looked up through the parent fragment, so the
 * sheet only works when shown as a child fragment. requireParentFragment throws
 * IllegalStateException otherwise.
 */
package com.dornero.flashsales.productdetails.ui

import com.dornero.accountmanagment.compose.AccountManagementFactory
import androidx.core.os.BundleCompat
import androidx.fragment.app.viewModels
import dagger.internal.Preconditions as DoubleCheckProvider
import com.dornero.flashsales.core.brandalert.bottomsheet.BrandAlertBottomSheetFragment
import com.dornero.flashsales.productdetails.di.container.ProductsContainerDependencies
import locator.DependencyLocator as DependencyLookup
import items.BrandAlertItemsFactory
import com.dornero.vpcore.route.RouteBundles as AddressResultHelper
import com.dornero.router.features.flashsales.ProductDetailsParameter as ProductParameter
import productpage.ProductPageAction
import productpage.ProductPageType
import viewmodel.ProductAlertCallback
import com.dornero.flashsales.productdetails.presentation.ProductDetailsViewModel
import sheetitems.BottomSheetItem

class ProductDetailsBottomSheet : BrandAlertBottomSheetFragment() {

    // Shared with the parent fragment, which owns the view model store
    private val viewModel: ProductDetailsViewModel by viewModels(ownerProducer = { requireParentFragment() })

    /**
     * The !! throws a NullPointerException on first access if the arguments lack a parcelable
     * under PARAMETER_KEY.
     */
    private val sheetParameter: ProductParameter by lazy {
        arguments?.let {
            BundleCompat.getParcelable(it, AddressResultHelper.PARAMETER_KEY, ProductParameter::class.java)
        }!!
    }

    /*region Init */
    override fun getItems(): ArrayList<BottomSheetItem> =
        with(viewModel) {
            // The items reflect navigation.value at the moment getItems is called; later changes
            // are not picked up. ProductAlertCallback wraps the shared view model.
            BrandAlertItemsFactory.create(
                ProductPageAction.ProductPageUp,
                navigation.value,
                ProductPageType.AnyProductPage,
                ProductAlertCallback(this)
            )
        }

    override fun inject() {
        val dependencies = DependencyLookup.from(requireParentFragment())
            .get(ProductsContainerDependencies::class.java) as ProductsContainerDependencies
        // Reading sheetParameter here forces the lazy lookup, so missing arguments fail during
        // injection rather than later.
        DoubleCheckProvider.checkNotNull(sheetParameter)
        this.translationTool = dependencies.translationTool
        this.linkRouter = dependencies.linkRouter
        // The factory is built from the same translationTool and linkRouter assigned above, plus
        // the account manager.
        this.factory = AccountManagementFactory(dependencies.translationTool, dependencies.linkRouter, dependencies.accountManager)
    }
    /*endregion*/
}
