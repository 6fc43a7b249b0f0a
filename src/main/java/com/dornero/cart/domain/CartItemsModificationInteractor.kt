package com.dornero.cart.domain

import com.dornero.cart.data.remote.CartItemsRemote
import com.dornero.cart.data.remote.model.CartItemRequest
import com.dornero.cart.domain.model.CartDomainResult
import com.dornero.cart.interaction.domain.model.CartInteractionError
import com.garrinia.core.utils.ResultPair
import com.garrinia.core.utils.map

/** Changes the cart's lines; each call answers the cart as it is afterwards. */
class CartItemsModificationInteractor(private val remote: CartItemsRemote) {
    suspend fun removeItem(request: CartItemRequest): ResultPair<CartInteractionError, CartDomainResult> =
        remote.removeCartItem(request).map { it.toDomainResult() }

    suspend fun removeLoyaltyItem(cartItemId: String): ResultPair<CartInteractionError, CartDomainResult> =
        remote.removeLoyaltyItem(cartItemId).map { it.toDomainResult() }

    /**
     * The quantity is passed to the remote as given, with no range check here.
     */
    suspend fun decrementQuantity(cartItemId: String, quantity: Int): ResultPair<CartInteractionError, CartDomainResult> =
        remote.decrementCartItemQuantity(cartItemId, quantity).map { it.toDomainResult() }

    suspend fun incrementQuantity(cartItemId: String, quantity: Int): ResultPair<CartInteractionError, CartDomainResult> =
        remote.incrementCartItemQuantity(cartItemId, quantity).map { it.toDomainResult() }
}
