package com.dornero.orderpipe.common.mapper

import com.dornero.orderpipe.abstraction.dto.CartElement
import com.dornero.orderpipe.abstraction.dto.CartItemGroup
import com.dornero.orderpipe.abstraction.dto.CartProduct
import com.dornero.orderpipe.abstraction.dto.DeliveryAnomaly
import com.dornero.orderpipe.abstraction.dto.VbiGroup
import com.garrinia.features.checkout.abstraction.dto.CheckoutPriceBreakdown

/**
 * The checkout cart's rows (CheckoutViewStateMapper): first the rows to order (the sales' products, the VBI
 * products, the loyalty item), second those that cannot be delivered when the cart has a delivery anomaly.
 */
class CarthubCartItemPairMapper {
    fun map(
        cartItems: List<CartItemGroup>?,
        vbiItems: VbiGroup?,
        loyaltyItem: CartProduct?,
        hasDeliveryAnomaly: Boolean,
        deliveryAnomaly: DeliveryAnomaly?,
        priceBreakdown: CheckoutPriceBreakdown,
    ): Pair<List<CartElement>, List<CartElement>> {
        val rows = cartItems.orEmpty().flatMap { it.items } + vbiItems?.items.orEmpty() + listOfNotNull(loyaltyItem)
        val undeliverable = if (hasDeliveryAnomaly) deliveryAnomaly?.productIds.orEmpty().toSet() else emptySet()
        return rows.partition { it.productId !in undeliverable }
    }
}
