/*
 * Writes catalogue events as Timber debug lines, each prefixed with the sale's id. From their
 * arguments, most events keep only an id, a title or a count.
 */
package com.dornero.catalog.tracking

import com.dornero.catalog.domain.model.Banner
import com.dornero.catalog.ui.adapter.ColumnCount
import com.dornero.catalog.ui.adapter.products.CatalogElement
import com.dornero.router.features.flashsales.CatalogParameter
import timber.log.Timber

/**
 * The catalogue's page views and taps, written to the log.
 */
class CatalogTracker {
    fun trackShowOutOfStock(catalogParameter: CatalogParameter) = log("show out of stock", catalogParameter)

    /**
     * Logs the product id and the list size, for example "product info 42 of 60", not the
     * product's position.
     */
    fun trackProductInfo(catalogParameter: CatalogParameter, product: CatalogElement.Product, products: List<CatalogElement>) =
        log("product info ${product.id} of ${products.size}", catalogParameter)

    fun trackProductClick(catalogParameter: CatalogParameter, product: CatalogElement.Product, products: List<CatalogElement>) =
        log("product ${product.id} of ${products.size}", catalogParameter)

    fun trackInsertClick(catalogParameter: CatalogParameter, insert: CatalogElement.MarketingBanner, products: List<CatalogElement>) =
        log("insert ${insert.banner.title} of ${products.size}", catalogParameter)

    fun trackColumnCount(catalogParameter: CatalogParameter, columnCount: ColumnCount) =
        log("columns ${columnCount.count}", catalogParameter)

    /**
     * Only the sizes of the lists and the column count are logged, not their contents.
     */
    fun trackProductsView(catalogParameter: CatalogParameter, columnCount: ColumnCount, products: List<CatalogElement>, banners: List<Banner>) =
        log("view ${products.size} products, ${banners.size} banners, ${columnCount.count} columns", catalogParameter)

    /**
     * For example: "Catalog 123: columns 2".
     */
    private fun log(event: String, catalogParameter: CatalogParameter) {
        Timber.d("Catalog %s: %s", catalogParameter.saleId, event)
    }
}
