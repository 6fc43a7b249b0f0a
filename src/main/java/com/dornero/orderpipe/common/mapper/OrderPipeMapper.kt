package com.dornero.orderpipe.common.mapper

import com.dornero.cart.abstraction.CartSummaryItem
import com.dornero.cart.domain.model.CartTotals
import com.dornero.orderpipe.abstraction.dto.CartElement
import com.dornero.orderpipe.abstraction.dto.DeliveryAnomaly
import com.dornero.orderpipe.abstraction.dto.LoyaltyCartProduct

/**
 * The cart items list's rows (CartItemsViewModel): first every row (the sales' products, the VBI products, the
 * loyalty item), second the products to order, without those a delivery anomaly keeps out.
 */
class OrderPipeMapper {
    fun map(
        regularItems: List<CartSummaryItem>,
        vbiItems: List<CartSummaryItem>,
        loyaltyItem: LoyaltyCartProduct?,
        hasDeliveryAnomaly: Boolean,
        deliveryAnomaly: DeliveryAnomaly?,
        totals: CartTotals,
    ): Pair<List<CartElement>?, List<CartSummaryItem>> {
        val undeliverable = if (hasDeliveryAnomaly) deliveryAnomaly?.productIds.orEmpty().toSet() else emptySet()
        val products = regularItems + vbiItems
        return Pair(products + listOfNotNull(loyaltyItem), products.filter { it.productId !in undeliverable })
    }
}
