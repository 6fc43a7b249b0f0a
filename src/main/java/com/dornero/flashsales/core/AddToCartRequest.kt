package com.dornero.flashsales.core

import com.dornero.router.features.flashsales.SaleSource

/** What a screen asks the cart to add at once: [cartItems] of the sale source [source], for the thing [key] names. */
data class AddToCartRequest(val source: Int, val cartItems: List<CartItem>, val key: AddToCartKey)

/** What is added: the [id] of a product or bundle of the sale [saleId]. */
data class AddToCartKey(val saleId: String, val type: Type, val id: String) {
    enum class Type { SALES }
}

/** The cart's number for a [SaleSource]. */
object SaleSourceMapper {
    fun map(saleSource: SaleSource): Int = saleSource.value
}
