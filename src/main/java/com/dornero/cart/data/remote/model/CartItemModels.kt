package com.dornero.cart.data.remote.model

import com.dornero.cart.interaction.data.remote.model.CartType

/** One cart line to change: the product (its option) and the units. */
data class CartItemRequest(val productId: String, val quantity: Int)

data class LoyaltyItemRequest(val cartItemId: String)

/** The cart as the items list's service answers it (the v3 cart's form); every field defaults, as a 204 has no body. */
data class SummaryResponse(
    val cartData: CartData = CartData(),
    val unitCount: Int = 0,
    val cartNature: String? = null,
    val deliveryGroups: List<DeliveryGroupResponse> = emptyList(),
    val priceBreakdown: PriceBreakdownResponse = PriceBreakdownResponse(),
)

data class CartData(var cartType: CartType = CartType.UNKNOWN)

data class DeliveryGroupResponse(val cartItemGroups: List<ItemGroupResponse> = emptyList())

data class ItemGroupResponse(val items: List<ItemResponse> = emptyList())

data class ItemResponse(
    val productId: String = "",
    val productName: String = "",
    val campaignCode: String = "",
    val quantity: Int = 0,
    val totalAmount: Double = 0.0,
)

data class PriceBreakdownResponse(
    val subtotalAmount: Double = 0.0,
    val totalAmount: Double = 0.0,
    val totalMsrpAmount: Double = 0.0,
    val totalSavingsAmount: Double = 0.0,
)
