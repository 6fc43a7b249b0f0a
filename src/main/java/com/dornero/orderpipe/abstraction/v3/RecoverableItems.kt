package com.dornero.orderpipe.abstraction.v3

/**
 * The products of a member's expired cart that can still be put back in the cart, with what they
 * save and how many units they are.
 */
interface RecoverableItems {
    val itemList: List<CartProduct>
    val totalSavings: Double
    val totalUnits: Int
}
