/*
 * Describes a product picked from a catalogue. Because of the explicit import, pricing is the
 * parcelable model Pricing, not this package's entity Pricing.
 */
package com.dornero.flashsales.core.entity

import com.dornero.flashsales.core.model.Pricing
import com.dornero.router.features.flashsales.CatalogSale

data class ProductInfo(
    val id: String,
    val pricing: Pricing?,
    val firstMediaUrl: String,
    val brandName: String?,
    val discountCategory: String?,
    val positionalInfo: PositionalInfo
)

/**
 * Where a product stands in the catalogue it was picked from.
 */
data class PositionalInfo(
    val saleId: String,
    val sale: CatalogSale,
    val fromCatalog: Boolean,
    val position: Int,
    val source: String,
    val query: String?
)

/**
 * This is what FlashSalesAction.SaleInfo carries.
 */
data class SaleDetails(
    val category: String,
    val brand: String,
    val colors: List<String>?
)
