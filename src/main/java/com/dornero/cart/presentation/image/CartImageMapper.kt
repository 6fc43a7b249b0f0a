package com.dornero.cart.presentation.image

/** The picture of the empty cart: the tree's parameters hold none, so the list shows its text alone. */
class CartImageMapper {
    fun getImageUrl(): String? = null
}
