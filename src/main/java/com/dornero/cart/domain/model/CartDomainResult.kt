package com.dornero.cart.domain.model

import com.dornero.cart.abstraction.CartSummaryItem
import com.dornero.orderpipe.abstraction.dto.DeliveryAnomaly
import com.dornero.orderpipe.abstraction.dto.LoyaltyCartProduct
import com.dornero.orderpipe.abstraction.dto.LoyaltyMetadata
import com.dornero.orderpipe.abstraction.dto.LoyaltyType
import com.dornero.promotion.abstraction.dto.Promotion

/** What the cart items list's calls answer: the cart, the payment it goes to, a frozen or an empty cart. */
sealed class CartDomainResult {
    data class Loaded(
        val data: CartItemsData,
        val totals: CartTotals,
        val summaryFlag: Boolean,
        val promotionInput: List<Promotion> = emptyList(),
        val promoInfo: PromoInfo = PromoInfo(false),
    ) : CartDomainResult()

    data class Checkout(val amount: Double, val reference: String, val token: String) : CartDomainResult()

    data object Frozen : CartDomainResult()

    data object Empty : CartDomainResult()
}

/**
 * The defaults describe a cart with no address set and no delivery anomaly, no extra or loyalty
 * lines, and loyalty metadata disabled with the HOLDER type.
 */
data class CartItemsData(
    val cartItems: List<CartSummaryItem>,
    val cartNature: String?,
    val totalUnits: Int,
    val totalSavings: Double,
    val subtotal: Double,
    val totalMSRP: Double,
    val cartMetadata: CartMetadata = CartMetadata(isAddressSet = false, hasDeliveryAnomaly = false),
    val vbiItems: List<CartSummaryItem> = emptyList(),
    val loyaltyItem: LoyaltyCartProduct? = null,
    val deliveryAnomaly: DeliveryAnomaly? = null,
    val loyaltyMetadata: LoyaltyMetadata = LoyaltyMetadata(enabled = false, type = LoyaltyType.HOLDER),
)

data class CartMetadata(val isAddressSet: Boolean, val hasDeliveryAnomaly: Boolean)

/**
 * Only totalAmount is required; the product discount defaults to zero and the discount list to
 * empty.
 */
data class CartTotals(
    val totalAmount: Double,
    val totalProductAmountDiscount: Double = 0.0,
    val discounts: List<Double> = emptyList(),
)

data class PromoInfo(val hasPromocodeAvailable: Boolean)
