/*
 * Supplies the entries for a bottom sheet shown over the catalog, which inherits its sheet
 * behaviour from BrandAlertBottomSheetFragment. getItems builds the entries from the view model
 * shared with the parent fragment. inject sets up dependencies through a component that is only
 * created the first time it is used.
 */
package com.dornero.catalog.ui

import items.ItemsFactory
import component.CatalogParams
import locator.DependencyLocator
import catalogitems.CatalogItems
import tracking.PageKind
import tracking.PageName
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.viewModels
import com.garrinia.features.userengagement.login.ui.DeviceUtils as ScreenHelper
import sheetitems.BottomSheetItem
import com.dornero.catalog.di.CatalogComponent
import com.dornero.catalog.di.CatalogDependencies
import com.dornero.catalog.presentation.CatalogViewModel
import com.dornero.flashsales.core.brandalert.bottomsheet.BrandAlertBottomSheetFragment

@StabilityInferred(parameters = 0)
internal class CatalogBottomSheetFragment : BrandAlertBottomSheetFragment() {

    // Shares the view model of the hosting catalog fragment
    private val viewModel: CatalogViewModel by viewModels({ requireParentFragment() })

    /**
     * Created on first access; the fragment must be attached by then, because locating
     * dependencies and reading resources both need it. The cast throws if the located object is
     * not a CatalogDependencies.
     */
    private val catalogComponent: CatalogComponent by lazy {
        val dependency = DependencyLocator.locate(this).get(CatalogDependencies::class.java) as CatalogDependencies
        CatalogParams(dependency, ScreenHelper.isTablet(resources))
    }

    /**
     * Inside run, this is the view model, so CatalogItems receives the shared view model itself,
     * and the page id also comes from it.
     */
    override fun getItems(): ArrayList<BottomSheetItem> =
        viewModel.run {
            ItemsFactory.create(
                prefix = PageName.CatalogPageUp,
                pageId = pageInfo.id,
                pageKind = PageKind.AnyCatalogPage,
                factory = CatalogItems(this)
            )
        }

    /**
     * Calling inject is what first creates catalogComponent.
     */
    override fun inject() {
        catalogComponent.inject(this)
    }
}
