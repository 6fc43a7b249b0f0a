/*
 * Holds a snapshot of a cart for checkout: its nature, payment, items, shipping fees and money
 * totals.
 */
package com.garrinia.features.checkout.ui.model

import com.dornero.orderpipe.abstraction.dto.CartElement
import com.dornero.orderpipe.abstraction.v3.CartNature
import com.dornero.orderpipe.abstraction.dto.ShippingFeeInfo
import com.dornero.orderpipe.common.model.Payment2

/**
 * cartItemsSize is a separate field, not computed from cartItems, so whoever builds the model sets
 * both; shippingFees, totalSavings and totalMsrp may be null.
 */
data class CartModel(
    val expirationCountDown : Long,
    val cartNature: CartNature,
    val payment: Payment2,
    val cartItems: List<CartElement>,
    val cartItemsSize: Int,
    val shippingFees: List<ShippingFeeInfo>?,
    val totalSavings: Double?,
    val totalAmountDiscount: Double,
    val totalAmount: Double,
    val subtotal: Double,
    val totalMsrp: Double?
)
