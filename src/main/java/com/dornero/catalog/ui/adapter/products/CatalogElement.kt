/*
 * The kinds of rows the catalogue grid holds, a product's view type, and the banner and page
 * models. In CatalogProductsAdapter only Product fills a single cell, and every other element
 * spans the row.
 */
package com.dornero.catalog.ui.adapter.products

import com.dornero.catalog.domain.model.Media
import com.dornero.catalog.domain.model.Redirect
import com.dornero.flashsales.core.model.Picto
import com.dornero.flashsales.core.model.Pricing

/**
 * A cell of the catalogue grid.
 */
sealed class CatalogElement {
    data class Product(
        val picto: Picto?,
        val medias: List<Media>,
        val id: String,
        val brandName: String?,
        val pricing: Pricing?,
        val cardTrackingEnabled: Boolean,
        val filters: List<String>?,
        val brand: String?,
        val viewType: ProductViewType = ProductViewType.PRODUCT,
        val isPlaceholder: Boolean = false
    ) : CatalogElement()

    data class MarketingBanner(val banner: BannerItem) : CatalogElement()
    data class Header(val id: String) : CatalogElement()
    /**
     * A plain class, so two Spacers are never equal, and the adapter's diff sees each one as a new
     * item.
     */
    class Spacer : CatalogElement()
    data class LoadingMetrics(val pending: Int, val total: Int, val loaded: Int) : CatalogElement()
    data class Alert(val similarStyle: Boolean) : CatalogElement()
}

enum class ProductViewType {
    PRODUCT, PRODUCT_LARGE, PRODUCT_MINI
}

data class BannerItem(
    val redirectUrl: Redirect?,
    val position: Int,
    val title: String,
    val subtitle: String,
    val colors: ColorsItem
)

/**
 * Colours are held as nullable Ints, so a missing colour stays null.
 */
data class ColorsItem(val gradientFrom: Int?, val gradientTo: Int?, val overlay: Int?)

data class CatalogPage(val productList: List<CatalogElement>, val total: Int)
