/*
 * Copies web-service product families and their products into domain ProductFamily2 and Product2
 * values, passing fields positionally in constructor order. Nested parts are built along the way.
 * Icons come from a SparseArray of media objects, and pictures and products become arrays. The
 * optional wine quote, header video and payment info stay null when their source is null.
 */
package com.garrinia.features.home.remote.mapper

import android.util.SparseArray
import com.garrinia.features.home.domain.model.HeaderVideo
import com.garrinia.features.home.domain.model.MediaItemModel
import com.garrinia.features.home.domain.model.PaymentInfo2
import com.garrinia.features.home.domain.model.PictureUrls
import com.garrinia.features.home.domain.model.Product2
import com.garrinia.features.home.domain.model.ProductFamily2
import com.garrinia.features.home.domain.model.ProductPicture2
import com.garrinia.features.home.domain.model.WineQuote2
import com.garrinia.ws.model.MediaObject
import com.garrinia.ws.model.Product
import com.garrinia.ws.model.ProductFamily

/**
 * Walks the array by index rather than by key, so icons come out in ascending key order. A missing
 * type or template key becomes an empty string, while templateArgs is passed on as is.
 */
fun SparseArray<MediaObject>.mapIcons() =
    (0 until size()).map { valueAt(it) }
        .map {
            MediaItemModel(it.type.orEmpty(), it.templateKey.orEmpty(), it.templateArgs)
        }

/**
 * A null icons array gives an empty list. Pictures and products are mapped into arrays, and each
 * picture's media URLs are grouped into a single PictureUrls.
 */
fun ProductFamily.toProductFamily() = ProductFamily2(
    id,
    siteId,
    operationId,
    isCartUpdatable,
    isExpressBuyAvailable,
    datasheet,
    ecoTaxAmount,
    mainPictureUrl,
    hasReferencePrice,
    icons?.mapIcons() ?: emptyList(),
    pictures.map {
        ProductPicture2(
            PictureUrls(
                it.mediaUrls.mediumUrl,
                it.mediaUrls.largeUrl,
                it.mediaUrls.viewer,
                it.mediaUrls.viewer3D,
                it.mediaUrls.miniatureUrl
            ),
            it.isVideoThumbnail
        )
    }.toTypedArray(),
    products.map { it.toProduct() }.toTypedArray(),
    websiteUrl,
    typology,
    longDescription,
    title,
    validityFrom,
    validityTo,
    retailPrice,
    price,
    isUnique,
    qtPrice,
    qtRetailPrice,
    qtPriceType,
    productTemplate,
    warnings,
    wineEntities?.let {
        // Built only when wineEntities is present; otherwise the quote is null.
        WineQuote2(
            it.authorFunction,
            it.authorName,
            it.citation
        )
    },
    soldOutText,
    brandName,
    videos?.let { HeaderVideo(it.headerVideo, it.headerVideoPoster) },
    stockStatus
)


/**
 * Payment info is null when the product has none. Otherwise its installment amounts, costs, cart
 * limits and flags are copied in the order PaymentInfo2 expects.
 */
fun Product.toProduct() = Product2(
    id,
    retailPrice,
    price,
    name,
    designation,
    maxInCart,
    productFamilyId,
    qtPrice,
    qtRetailPrice,
    qtPriceType,
    ecoContributionAmount,
    externalDestinationURL,
    isPercentSaving,
    privateCopyAmount,
    paymentProductInfo?.let {
        PaymentInfo2(
            it.x3MonthlyPayment,
            it.x3FirstPayment,
            it.x4MonthlyPayment,
            it.x4FirstPayment,
            it.x3Cost,
            it.x4Cost,
            it.isActive3xPayment,
            it.isActive4xPayment,
            it.showInactive3x4x,
            it.isApplicableFreeOfCharge,
            it.cBx3CartAmountMin,
            it.cBx4CartAmountMin,
            it.cBx3CartAmountMax,
            it.cBx4CartAmountMax,
            it.x3TotalAmount,
            it.x4TotalAmount
        )
    },
    stock,
    stockInCart
)
