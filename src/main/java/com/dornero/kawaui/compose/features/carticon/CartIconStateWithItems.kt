package com.dornero.kawaui.compose.features.carticon

/**
 * Abstraction of the cart states when the cart is not empty.
 */
sealed interface CartIconStateWithItems
