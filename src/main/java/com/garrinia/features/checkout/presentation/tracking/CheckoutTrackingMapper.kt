/*
 * Turns checkout data into a tracking model made of cart, promotion and delivery parts.
 * toTrackingModel is the entry point: it flattens the cart's item groups and VbiGroup items into
 * parallel product lists through collectProductLists, keeps only selected promotions through
 * collectPromotionLists, and asks the injected PromotionMapper whether the promotion block is
 * shown. The list helpers build fresh lists on every call, so the only shared state is the date
 * format.
 */
package com.garrinia.features.checkout.presentation.tracking

import com.dornero.cart.interaction.ext.DateExt
import com.dornero.orderpipe.abstraction.dto.CartItemGroup
import com.dornero.orderpipe.abstraction.dto.CartItemViewType
import com.dornero.orderpipe.abstraction.dto.CartProduct
import com.dornero.orderpipe.abstraction.dto.VbiGroup
import com.dornero.orderpipe.common.ext.name as displayName
import com.dornero.promotion.abstraction.dto.Promotion
import com.dornero.promotion.abstraction.dto.Promotion.PromotionStatus as PromotionStatusType
import com.dornero.promotion.presentation.PromotionMapper
import com.dornero.promotion.ui.PromotionViewState
import com.garrinia.features.checkout.abstraction.dto.CheckoutData
import com.garrinia.features.checkout.abstraction.dto.CheckoutDeliveryType
import com.garrinia.features.checkout.presentation.tracking.model.AddressTrackingInfo
import com.garrinia.features.checkout.presentation.tracking.model.CartTrackingInfo
import com.garrinia.features.checkout.presentation.tracking.model.CheckoutTrackingModel
import com.garrinia.features.checkout.presentation.tracking.model.PromotionTrackingInfo
import com.garrinia.features.checkout.ui.model.CartModel
import com.garrinia.locale.LocaleManager
import java.text.SimpleDateFormat
import java.util.TimeZone

class CheckoutTrackingMapper(private val promotionMapper: PromotionMapper, localeManager: LocaleManager) {
    /**
     * The pattern has no zone suffix, and the time zone is fixed to GMT, so time fields are taken
     * as GMT rather than the device zone. SimpleDateFormat keeps mutable state, so this single
     * instance should not be used by several threads at once.
     */
    private val dateFormat = SimpleDateFormat(
        "yyyy-MM-dd'T'HH:mm:ss",
        localeManager.getLocale()
    ).apply {
        timeZone = TimeZone.getTimeZone("GMT")
    }

    /**
     * Builds four index-aligned lists, so entry i of each describes the same product: cart group
     * items come first in group order, then VbiGroup items. Null input adds nothing, and
     * duplicates are kept. For example, groups of 2 and 1 items plus one VbiGroup item give lists
     * of length 4, with the VbiGroup item at index 3.
     */
    fun collectProductLists(
        cartItemGroups: List<CartItemGroup>?,
        vbiGroup: VbiGroup?
    ): CartInfoLists {
        val operationCodes = mutableListOf<String>()
        val itemNames = mutableListOf<String>()
        val productIds = mutableListOf<String>()
        val productFamilyIds = mutableListOf<Int>()

        cartItemGroups?.forEach { cartItemGroup ->
            cartItemGroup.items.forEach { cartProduct ->
                operationCodes.add(cartProduct.campaignCode)
                itemNames.add(cartProduct.itemName)
                productIds.add(cartProduct.productId)
                productFamilyIds.add(cartProduct.productFamilyId)
            }
        }
        vbiGroup?.items?.forEach { vbiProduct ->
            operationCodes.add(vbiProduct.campaignCode)
            itemNames.add(vbiProduct.itemName)
            productIds.add(vbiProduct.productId)
            productFamilyIds.add(vbiProduct.productFamilyId)
        }

        return CartInfoLists(
            operationCodes = operationCodes,
            itemNames = itemNames,
            productIds = productIds,
            productFamilyIds = productFamilyIds
        )
    }

    /**
     * Each SELECTED promotion adds, at the same index, its incentive format, applied-over target
     * and amount as strings, plus its name. An empty or all-unselected input gives four empty
     * lists.
     */
    fun collectPromotionLists(promotions: List<Promotion>): PromotionInfoLists {
        val promotionTypes = mutableListOf<String>()
        val promotionApplications = mutableListOf<String>()
        val promotionCodeName = mutableListOf<String>()
        val promotionValuesTTC = mutableListOf<String>()
        // Only the promotions selected by the user are tracked
        promotions
            .filter { it.status == PromotionStatusType.SELECTED }
            .forEach { promotion ->
                promotionTypes.add(promotion.incentive.format.toString())
                promotionApplications.add(promotion.incentive.appliedOver.toString())
                promotionCodeName.add(promotion.name)
                promotionValuesTTC.add(promotion.incentive.amount.toString())
            }
        return PromotionInfoLists(
            promotionTypes = promotionTypes,
            promotionApplications = promotionApplications,
            promotionCodeName = promotionCodeName,
            promotionValuesTTC = promotionValuesTTC
        )
    }

    /**
     * Keeps only items reporting the PRODUCT view type, and the cast requires every such item to
     * be a CartProduct.
     */
    fun getCartCampaignCodes(cartModel: CartModel): List<String> = cartModel.cartItems
        .filter { it.getItemViewType() == CartItemViewType.PRODUCT.viewType }
        .map { it as CartProduct }
        .map { it.campaignCode }

    fun toTrackingModel(checkoutData: CheckoutData): CheckoutTrackingModel {
        val initialCart = checkoutData.cart
        // Destructuring is positional, so these names must follow the component order of
        // CartInfoLists.
        val (operationCodes, itemNames, productIds, productFamilyIds) = collectProductLists(
            initialCart.cartItems,
            initialCart.vbiItems
        )
        // isMultiSale is true only above one campaign: a count of 2 gives true, while 1 or 0 gives
        // false.
        val cartInfo = CartTrackingInfo(
            id = initialCart.publicId,
            operationCodeQuantities = initialCart.campaignCount,
            operationCodes = operationCodes,
            totalItems = initialCart.totalUnits,
            subtotalBase = initialCart.subtotalBase,
            subtotal = initialCart.subtotal,
            itemNames = itemNames,
            productIds = productIds,
            productFamilyIds = productFamilyIds,
            expirationDate = DateExt.toEpochMillis(initialCart.expirationDate, dateFormat),
            isMultiSale = initialCart.campaignCount > 1,
            isReopenOrder = initialCart.cartMetadata.isReopenOrder,
            cartNature = initialCart.cartNature.displayName
        )
        // Pickup is allowed when any delivery option is a pickup point. An empty option list gives
        // false, unlike the class default of true.
        val addressInfo = AddressTrackingInfo(
            hasDeliveryAnomaly = checkoutData.cart.cartMetadata.hasDeliveryAnomaly,
            allowPickupPointDelivery = checkoutData.deliveryOptions.any { it.deliveryType == CheckoutDeliveryType.PICKUP_POINT }
        )

        val (promotionTypes, promotionApplications, promotionCodeName, promotionValuesTTC) =
            collectPromotionLists(checkoutData.promotions)
        // The mapper receives every promotion, not only selected ones, along with promo-code
        // availability and the discount count.
        val promotionState = promotionMapper.map(
            checkoutData.promotions,
            checkoutData.hasPromoCodeAvailable,
            checkoutData.priceBreakdown.discounts.size
        )
        // Any view state other than Hidden counts as displayed, while the lists cover only
        // selected promotions.
        val promotionInfo = PromotionTrackingInfo(
            isPromotionDisplayed = promotionState != PromotionViewState.Hidden,
            promotionTypes = promotionTypes,
            promotionApplications = promotionApplications,
            promotionCodeNames = promotionCodeName,
            promotionValuesTTC = promotionValuesTTC
        )
        return CheckoutTrackingModel(cartInfo, promotionInfo, addressInfo)
    }
}
