// Written from its callers (CartRepository, SummaryViewModel, OrderPipeCache): what the v3 cart is now.
package com.dornero.orderpipe.abstraction.v3

sealed interface CartState {
    /** The cart holds products. */
    data class Active(val cart: Cart) : CartState

    /** The cart holds nothing. */
    data object Empty : CartState

    /** The cart's reservation ran out. */
    data object Expired : CartState

    /** The cart is being paid: only its payment page can go on. */
    data class Frozen(val payment: Payment) : CartState
}
