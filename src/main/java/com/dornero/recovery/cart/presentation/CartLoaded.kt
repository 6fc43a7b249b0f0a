package com.dornero.recovery.cart.presentation

import com.dornero.orderpipe.abstraction.v3.CartProduct

/**
 * The recoverable part of an expired cart as the sheet shows it.
 */
data class CartLoaded(
    val totalSavings: Double,
    val itemList: List<CartProduct>
)
