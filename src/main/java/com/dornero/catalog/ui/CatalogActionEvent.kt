/*
 * Defines the sealed set of catalog actions, each carrying its own payload, such as a product,
 * category details or banner arguments. LoadMoreClick and BackToUniverseClick carry no data and
 * are singletons.
 */
package com.dornero.catalog.ui

import banner.SaleBannerArgs
import banner.TravelBannerArgs
import com.dornero.catalog.ui.adapter.products.ProductItem

sealed interface CatalogActionEvent {

    data class ProductClick(val product: ProductItem.Product) : CatalogActionEvent

    data object LoadMoreClick : CatalogActionEvent

    data class CategoryClick(val categoryId: String, val categoryTitle: String, val size: Int) : CatalogActionEvent

    data class PhotoSwiped(val total: Int, val position: Int) : CatalogActionEvent

    data object BackToUniverseClick : CatalogActionEvent

    data class TravelBannerClick(val args: TravelBannerArgs) : CatalogActionEvent

    data class SaleBannerClick(val args: SaleBannerArgs) : CatalogActionEvent

    /**
     * Carries the whole insert item rather than only an identifier.
     */
    data class InsertShowMoreClick(val marketingInsert: ProductItem.MarketingInsertItem) : CatalogActionEvent

    data class ExpressBuyClick(val product: ProductItem.Product) : CatalogActionEvent
}
