package com.dornero.cart.presentation.tracking

import com.dornero.orderpipe.abstraction.v3.Cart
import com.dornero.orderpipe.abstraction.v3.CartNature
import com.dornero.orderpipe.abstraction.v3.CartState

interface SummaryEventTracker {
    /**
     * Tracking of "display" of cart State.
     */
    fun trackCartState(state: CartState)

    /**
     * Tracking for click on a cart State section.
     */
    fun trackCartStateAction(type: String, state: CartState)

    /**
     * Tracking for cart state change.
     */
    fun trackCartStateChange(type: String, state: CartState)

    /**
     * Tracks a quantity change, flagging whether the product is out of stock.
     */
    fun trackCartQuantityChange(type: String, outOfStock: Boolean, state: CartState)

    /**
     * The exist flag is passed along with the action type and the cart state.
     */
    fun trackCartProductAction(type: String, exist: Boolean, state: CartState)

    /**
     * Tracking of "display" of cart Nature section.
     */
    fun trackCartNature(nature: CartNature)

    /**
     * Tracking for cart Nature actions.
     */
    fun trackCartNatureAction(nature: CartNature)

    /**
     * Tracking of delete of cart nature
     */
    fun trackCartNatureDelete(nature: CartNature)

    /**
     * Tracking of cart change.
     */
    fun trackCartChange(cart: Cart)

    /**
     * Tracking of "display" of summary.
     */
    fun trackCartView(cart: Cart)

    /**
     * Tracking of "display" of detail bloc
     */
    fun trackCartNatureView(nature: CartNature)

    /**
     * Takes no arguments, unlike the other summary methods, which receive a cart, state or nature.
     */
    fun trackSummaryDisplay()
}
