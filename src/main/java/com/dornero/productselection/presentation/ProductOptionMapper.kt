/*
 * Converts fetched ProductOption entities into view models for the selection screen, and converts
 * a chosen option back into the legacy cart's UiHandlerInfo. toSelection calls toOptionView per
 * option, while toCartUiInfo is used after a legacy add-to-cart result and assembles a Product, a
 * ProductFamily and a ProductDetailData from the option view plus the screen's ProductInfo. The
 * mapper holds no state, so one instance can serve every call.
 */
package com.dornero.productselection.presentation

import com.dornero.flashsales.core.entity.ProductInfo
import com.dornero.legacycart.abstraction.AddProductToCartResult
import com.dornero.productselection.domain.entity.ProductOption
import com.dornero.productselection.domain.entity.isAvailable
import com.dornero.productselection.domain.entity.quantityList
import com.dornero.router.features.flashsales.FlashSaleOrigin
import com.dornero.router.features.flashsales.ProductParameters
import com.garrinia.features.cart.UiHandlerInfo
import com.garrinia.features.product.base.model.ProductAdvantagesData
import com.garrinia.features.product.base.model.ProductDeliveryData
import com.garrinia.features.product.base.model.ProductDetailData
import com.garrinia.ws.model.Product
import com.garrinia.ws.model.ProductFamily
import com.garrinia.ws.model.ProductPicture
import com.garrinia.ws.model.ProductPictureMedias

class ProductOptionMapper {

    /**
     * cartAvailability true drops the stock label from the name; toSelection passes true only for
     * a lone option, and the default false keeps labels in multi-option lists.
     */
    fun toOptionView(option: ProductOption, cartAvailability: Boolean = false): OptionView = OptionView(
        id = option.id,
        name = buildLabel(option, cartAvailability),
        quantityList = option.quantityList,
        isInStock = option.isAvailable,
        pricing = option.pricing
    )

    /**
     * Exactly one option becomes Single with its label suppressed; any other count, zero included,
     * becomes Multiple, so an empty list yields Multiple(emptyList()).
     */
    fun toSelection(options: List<ProductOption>): ProductSelection =
        if (options.size == 1) {
            ProductSelection.Single(option = toOptionView(options.first(), true))
        } else {
            ProductSelection.Multiple(options = options.map { toOptionView(it) })
        }

    /**
     * Arguments are passed positionally, so their order must match UiHandlerInfo's constructor:
     * result, cart product, family, detail model, quantity.
     */
    fun toCartUiInfo(productInfo: ProductInfo, addProductToCartResult: AddProductToCartResult, option: OptionView, quantity: Int): UiHandlerInfo = UiHandlerInfo(
        addProductToCartResult,
        option.toCartProduct(productInfo),
        option.toProductFamily(productInfo),
        productInfo.trackingInfo.productParameters.toProductModel(),
        quantity
    )

    /**
     * Example: name "Blue" with stockLabel "2 left" gives "Blue - 2 left"; a null label or
     * cartAvailability true leaves just "Blue".
     */
    private fun buildLabel(option: ProductOption, cartAvailability: Boolean) = if (option.stockLabel == null || cartAvailability) {
        option.name
    } else {
        "${option.name} - ${option.stockLabel}"
    }

    /**
     * Both ids are parsed with toInt, which throws NumberFormatException for non-numeric ids;
     * missing prices become 0, and name is the built label, which may include the stock label.
     */
    private fun OptionView.toCartProduct(productInfo: ProductInfo) = Product(
        id = id.toInt(),
        price = pricing?.retailPrice?.value ?: 0F,
        discountPrice = pricing?.price?.value ?: 0F,
        name = name,
        productFamilyId = productInfo.id.toInt()
    )

    /**
     * Only ids, brand, image, name, quantity bounds, the instant-response flag and
     * hasMultipleProducts come from the tracking parameters; quantity and stock are fixed at 1 and
     * all other fields get false, empty or zero values.
     */
    private fun ProductParameters.toProductModel(): ProductDetailData = ProductDetailData(
        id = id.toInt(),
        brandId = brandId,
        imgFilename = imageFilename ?: "",
        name = name,
        quantity = 1,
        stock = 1,
        qtyMin = minQuantity,
        qtyMax = maxQuantity,
        description = "",
        hasColor = false,
        hasSize = false,
        instantResponseFlag = origin == FlashSaleOrigin.Type.INSTANT_RESPONSE,
        isJustForYou = false,
        hasQuantity = false,
        isTimerStopped = false,
        subtitle = "",
        productDelivery = ProductDeliveryData(
            isShipToStoreAllowed = false,
            shippingFee = 0f,
            isByBuyerRequesterFelivery = false,
            hasRecyclableEcoParticipation = false,
            shippingFeeServiceLabel = null,
            isPreOrderRequestAllowed = false,
            packageId = "",
            shippingServiceId = ""
        ),
        advantages = ProductAdvantagesData(false, emptyMap()),
        hasMultipleProducts = hasMultipleProducts
    )

    /**
     * Fills a fresh ProductFamily field by field; operationId reuses the tracking parameters' id,
     * and stockStatus encodes isInStock as 1 or 0.
     */
    private fun OptionView.toProductFamily(productInfo: ProductInfo): ProductFamily = ProductFamily().let { family ->
        family.id = productInfo.id.toInt()
        family.siteId = productInfo.trackingInfo.productParameters.siteId
        family.operationId = productInfo.trackingInfo.productParameters.id.toInt()
        family.price = productInfo.pricing.price.value
        family.retailPrice = productInfo.pricing.retailPrice?.value ?: 0F
        family.title = productInfo.title
        family.pictures = productInfo.imageUrl.buildPictures().toTypedArray()
        family.stockStatus = if (isInStock) 1 else 0
        family
    }

    /**
     * Wraps the image URL as the family's only picture.
     */
    private fun String.buildPictures() = listOf(ProductPicture(ProductPictureMedias(this)))
}
