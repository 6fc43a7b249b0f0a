/*
 * Outcomes of an add-to-cart attempt published by ProductSelectionViewModel; Error wraps a
 * CartInteractionError, LegacyError any other throwable, and the two success variants mirror the
 * two AddToCartResult kinds.
 */
package com.dornero.productselection.presentation

import com.dornero.cart.interaction.domain.model.CartInteractionError
import com.dornero.orderpipe.abstraction.dto.CartState
import com.garrinia.features.cart.UiHandlerInfo

sealed class AddToCartState {

    object Idle : AddToCartState()
    data class ProductAdded(val cartState: CartState) : AddToCartState()
    data class LegacyProductAdded(val uiHandlerInfo: UiHandlerInfo) : AddToCartState()
    data class Error(val cartException: CartInteractionError) : AddToCartState()
    data class LegacyError(val throwable: Throwable) : AddToCartState()
}
