/*
 * Domain shapes for a product family and what hangs off it: products with their payment options,
 * pictures, a wine quote, a header video and media items. ProductFamily2 holds family-level
 * prices, and each of its products keeps its own prices and productFamilyId. pictures and products
 * are Arrays, so the generated equals and hashCode compare them by reference. Two families with
 * equal contents in separate arrays are therefore not equal.
 */
package com.garrinia.features.home.domain.model

/**
 * A product family as a home's product modules know it: prices, pictures, its products and what
 * is written about it.
 */
data class ProductFamily2(
    val id: Int,
    val siteId: Int,
    val operationId: Int,
    val isCartUpdatable: Boolean,
    val isExpressBuyAvailable: Boolean,
    val datasheet: String?,
    val ecoTaxAmount: Float,
    val mainPictureUrl: String?,
    val hasReferencePrice: Boolean,
    val icons: List<MediaItemModel>,
    val pictures: Array<ProductPicture2>,
    val products: Array<Product2>,
    val websiteUrl: String?,
    val typology: Int,
    val longDescription: String?,
    val title: String?,
    val validityFrom: String?,
    val validityTo: String?,
    val retailPrice: Float,
    val price: Float,
    val isUnique: Boolean,
    val qtPrice: Float,
    val qtRetailPrice: Float,
    val qtPriceType: Int,
    val productTemplate: Int,
    val warnings: Map<String, String>,
    val wineQuote: WineQuote2?,
    val soldOutText: String?,
    val brandName: String?,
    val headerVideo: HeaderVideo?,
    val stockStatus: Int
)

/**
 * stock, stockInCart and maxInCart sit side by side; nothing in this class ties them together or
 * checks one against another.
 */
data class Product2(
    val id: Int,
    val retailPrice: Float,
    val price: Float,
    val name: String?,
    val designation: String?,
    val maxInCart: Int,
    val productFamilyId: Int,
    val qtPrice: Float,
    val qtRetailPrice: Float,
    val qtPriceType: Int,
    val ecoContributionAmount: Float,
    val externalDestinationURL: String?,
    val isPercentSaving: Boolean,
    val privateCopyAmount: Float,
    val paymentInfo: PaymentInfo2?,
    val stock: Int,
    val stockInCart: Int
)

/**
 * Holds separate figures for 3-part and 4-part payment: first and monthly payment, cost, total,
 * and cart minimum and maximum, each plan with its own active flag.
 */
data class PaymentInfo2(
    val x3MonthlyPayment: Float,
    val x3FirstPayment: Float,
    val x4MonthlyPayment: Float,
    val x4FirstPayment: Float,
    val x3Cost: Float,
    val x4Cost: Float,
    val isActive3xPayment: Boolean,
    val isActive4xPayment: Boolean,
    val showInactive3x4x: Boolean,
    val isApplicableFreeOfCharge: Boolean,
    val cBx3CartAmountMin: Float,
    val cBx4CartAmountMin: Float,
    val cBx3CartAmountMax: Float,
    val cBx4CartAmountMax: Float,
    val x3TotalAmount: Float,
    val x4TotalAmount: Float
)

data class ProductPicture2(val urls: PictureUrls, val isVideoThumbnail: Boolean)

/**
 * Every size is nullable, so a picture may lack any one of them.
 */
data class PictureUrls(val medium: String?, val large: String?, val viewer: String?, val viewer3D: String?, val miniature: String?)

data class WineQuote2(val authorFunction: String, val authorName: String, val citation: String)

data class HeaderVideo(val url: String?, val poster: String?)

/**
 * templateArgs is nullable, so a media item may come with no arguments at all.
 */
data class MediaItemModel(val type: String, val templateKey: String, val templateArgs: Map<String, String>?)
