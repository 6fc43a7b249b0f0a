/*
 * Converts home-domain product models into the web-service model classes. A ProductFamily2 is
 * built into a new ProductFamily through its setters. Each nested Product2, picture, icon list,
 * wine quote and header video is turned into its service counterpart. The private product mapper
 * and the media-list extension are the helpers the family mapper calls for those parts.
 */
package com.garrinia.features.home.ui.singlehome

import android.util.SparseArray
import com.garrinia.features.home.domain.model.MediaItemModel
import com.garrinia.features.home.domain.model.Product2
import com.garrinia.features.home.domain.model.ProductFamily2
import com.garrinia.ws.model.MediaObject
import com.garrinia.ws.model.PaymentProductInfo
import com.garrinia.ws.model.Product
import com.garrinia.ws.model.ProductFamily
import com.garrinia.ws.model.ProductFamilyVideos
import com.garrinia.ws.model.ProductPicture
import com.garrinia.ws.model.ProductPictureMedias
import com.garrinia.ws.model.WineQuote

/**
 * Most fields are assigned as they are; only the nested collections and objects below are
 * converted.
 */
fun ProductFamily2.toProductFamily(): ProductFamily {
    val pf = ProductFamily()
    pf.id = id
    pf.siteId = siteId
    pf.operationId = operationId
    pf.isCartUpdatable = isCartUpdatable
    pf.isExpressBuyAvailable = isExpressBuyAvailable
    pf.datasheet = datasheet
    pf.ecoTaxAmount = ecoTaxAmount
    pf.mainPictureUrl = mainPictureUrl
    pf.hasReferencePrice = hasReferencePrice
    // The icons become a SparseArray keyed by their list index.
    pf.icons = icons.toMediaObjects()
    // Keeps the order of the pictures and wraps each picture's set of URLs in a
    // ProductPictureMedias.
    pf.pictures = pictures.map {
        ProductPicture(
            ProductPictureMedias(
                it.urls.medium,
                it.urls.large,
                it.urls.viewer,
                it.urls.viewer3D,
                it.urls.miniature
            ),
            it.isVideoThumbnail
        )
    }.toTypedArray()
    pf.products = products.map { toProduct(it) }.toTypedArray()
    pf.websiteUrl = websiteUrl
    pf.typology = typology
    pf.longDescription = longDescription
    pf.title = title
    pf.validityFrom = validityFrom
    pf.validityTo = validityTo
    pf.retailPrice = retailPrice
    pf.price = price
    pf.isUnique = isUnique
    pf.qtPrice = qtPrice
    pf.qtRetailPrice = qtRetailPrice
    pf.qtPriceType = qtPriceType
    pf.productTemplate = productTemplate
    // Copies warnings into a new HashMap, so adding or removing entries on the result leaves the
    // source map unchanged.
    pf.warnings = HashMap(warnings)
    // Left null when there is no wine quote.
    pf.wineEntities = wineQuote?.let { WineQuote(it.authorFunction, it.authorName, it.citation) }
    pf.soldOutText = soldOutText
    pf.brandName = brandName
    // Always sets a videos object; when headerVideo is null, its url and poster are both null.
    pf.videos = ProductFamilyVideos(headerVideo?.url, headerVideo?.poster)
    pf.stockStatus = stockStatus
    return pf
}

/**
 * Arguments are positional, so their order must match the Product constructor's parameter order
 * exactly.
 */
private fun toProduct(product: Product2): Product =
    Product(
        product.id,
        product.retailPrice,
        product.price,
        product.name,
        product.designation,
        product.maxInCart,
        product.productFamilyId,
        product.qtPrice,
        product.qtRetailPrice,
        product.qtPriceType,
        product.ecoContributionAmount,
        product.externalDestinationURL,
        product.isPercentSaving,
        product.privateCopyAmount,
        product.paymentInfo?.let {
            // Built only when paymentInfo is present; otherwise the Product receives null.
            PaymentProductInfo(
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
        product.stock,
        product.stockInCart
    )

/**
 * Keys run from 0 to size minus 1 in order, which lets append add at the end each time. An empty
 * list yields an empty SparseArray.
 */
fun List<MediaItemModel>.toMediaObjects(): SparseArray<MediaObject> {
    val result = SparseArray<MediaObject>()
    forEachIndexed { index, media ->
        result.append(index, MediaObject(media.type, media.templateKey, media.templateArgs?.toMutableMap()))
    }
    return result
}
