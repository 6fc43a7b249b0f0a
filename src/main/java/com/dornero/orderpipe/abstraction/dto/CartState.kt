package com.dornero.orderpipe.abstraction.dto

/** The cart's state after a refused change, with the cart's message. */
data class CartState(val message: String?)
