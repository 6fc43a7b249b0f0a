package com.dornero.cart.domain

import com.dornero.cart.abstraction.CartSummaryItem
import com.dornero.cart.data.remote.CartItemsRemote
import com.dornero.cart.data.remote.model.SummaryResponse
import com.dornero.cart.domain.model.CartDomainResult
import com.dornero.cart.domain.model.CartItemsData
import com.dornero.cart.domain.model.CartTotals
import com.dornero.cart.interaction.data.remote.model.CartType
import com.dornero.cart.interaction.domain.model.CartInteractionError
import com.garrinia.core.utils.ResultPair
import com.garrinia.core.utils.map

/** Loads the member's cart for the cart items list. */
class CartItemsInteractor(private val remote: CartItemsRemote) {
    suspend fun loadCartItems(): ResultPair<CartInteractionError, CartDomainResult> =
        remote.getCartItems().map { it.toDomainResult() }
}

/** The cart's answer as the list reads it: a frozen cart, an empty (or expired) one, or its lines and totals. */
internal fun SummaryResponse.toDomainResult(): CartDomainResult {
    // Flattens delivery groups, then their item groups, then their items, keeping order: one group
    // holding 1 item followed by one holding 2 gives 3 rows, the first group's item first.
    val items = deliveryGroups.flatMap { it.cartItemGroups }.flatMap { it.items }.map {
        CartSummaryItem(it.productId, it.productName, it.campaignCode, it.quantity, it.totalAmount)
    }
    return when {
        // FROZEN is tested first, so a frozen cart is Frozen even when it has lines; a SUCCESS
        // cart with no lines falls to Empty.
        cartData.cartType == CartType.FROZEN -> CartDomainResult.Frozen
        cartData.cartType != CartType.SUCCESS || items.isEmpty() -> CartDomainResult.Empty
        else -> CartDomainResult.Loaded(
            data = CartItemsData(
                cartItems = items,
                cartNature = cartNature,
                totalUnits = unitCount,
                totalSavings = priceBreakdown.totalSavingsAmount,
                subtotal = priceBreakdown.subtotalAmount,
                totalMSRP = priceBreakdown.totalMsrpAmount,
            ),
            totals = CartTotals(totalAmount = priceBreakdown.totalAmount),
            summaryFlag = true,
        )
    }
}
