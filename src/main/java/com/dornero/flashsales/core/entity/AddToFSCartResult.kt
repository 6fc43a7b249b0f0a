package com.dornero.flashsales.core.entity

import com.dornero.orderpipe.abstraction.dto.CartState

/** What the cart answered to a product added: the cart holding it, or the cart's refusal. */
sealed class AddToFSCartResult {
    data class Added(val cart: Cart) : AddToFSCartResult()
    data class Failed(val cartState: CartState) : AddToFSCartResult()

    data class Cart(val id: String)
}
