package com.dornero.cart.presentation

import com.dornero.orderpipe.abstraction.v3.CartState
import kotlinx.coroutines.flow.MutableStateFlow

/** The last state of the member's cart that the order pipe read, shared by its pages while the app runs. */
object CartStates {
    val state = MutableStateFlow<CartState?>(null)
}
