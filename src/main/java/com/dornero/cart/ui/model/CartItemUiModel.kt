package com.dornero.cart.ui.model

import com.dornero.orderpipe.abstraction.dto.CartElement

/** A row of the cart items list and whether it is selected. */
data class CartItemUiModel(val element: CartElement, val isSelected: Boolean)
