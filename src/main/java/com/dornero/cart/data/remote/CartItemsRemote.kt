/*
 * Suspending cart item operations, each answering with a ResultPair that holds either a
 * CartInteractionError or the resulting cart summary. The quantity changes and loyalty removal
 * take a cart item id, while removal takes a CartItemRequest.
 */
package com.dornero.cart.data.remote

import com.dornero.cart.data.remote.model.CartItemRequest
import com.dornero.cart.data.remote.model.SummaryResponse
import com.dornero.cart.interaction.domain.model.CartInteractionError
import com.garrinia.core.utils.ResultPair

interface CartItemsRemote {
    suspend fun removeCartItem(cartItemRequest: CartItemRequest): ResultPair<CartInteractionError, SummaryResponse>
    suspend fun decrementCartItemQuantity(cartItemId: String, quantity: Int): ResultPair<CartInteractionError, SummaryResponse>
    suspend fun incrementCartItemQuantity(cartItemId: String, quantity: Int): ResultPair<CartInteractionError, SummaryResponse>
    suspend fun removeLoyaltyItem(cartItemId: String): ResultPair<CartInteractionError, SummaryResponse>
    suspend fun getCartItems(): ResultPair<CartInteractionError, SummaryResponse>
}
