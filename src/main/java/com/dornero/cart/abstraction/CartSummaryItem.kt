/*
 * A product line of the cart list as a CartElement, whose view type is the product one for every
 * instance.
 */
package com.dornero.cart.abstraction

import com.dornero.orderpipe.abstraction.dto.CartElement
import com.dornero.orderpipe.abstraction.dto.CartItemViewType

/** A product line of the cart items list. */
data class CartSummaryItem(
    val productId: String,
    val name: String,
    val campaignCode: String,
    val quantity: Int,
    val totalAmount: Double,
) : CartElement {
    override fun getItemViewType(): Int = CartItemViewType.PRODUCT.viewType
}
