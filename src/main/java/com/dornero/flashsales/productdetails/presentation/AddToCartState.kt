/*
 * Models the outcome of adding a product to the cart as a closed set of states. Idle is the
 * starting state. Success and failure each come in two forms: one carries CartState or
 * CartInteractionError, and the Legacy one carries UiHandlerInfo or a raw Throwable.
 */
package com.dornero.flashsales.productdetails.presentation

import com.dornero.cart.interaction.domain.model.CartInteractionError
import com.dornero.orderpipe.abstraction.dto.CartState
import com.garrinia.features.cart.UiHandlerInfo

sealed class AddToCartState {

    object Idle : AddToCartState()
    data class ProductAdded(val cartState: CartState) : AddToCartState()
    data class LegacyProductAdded(val uiHandlerInfo: UiHandlerInfo) : AddToCartState()
    data class LegacyError(val throwable: Throwable) : AddToCartState()
    data class Error(val cartException: CartInteractionError) : AddToCartState()
}
