package com.dornero.features.orderpipe.addtocart.view

import com.dornero.orderpipe.abstraction.v3.ProductAddedToCart

/** What the feedback banner is told: that it may show, then the product just added. */
sealed interface AddToCartEvent {
    data class ProductAdded(val product: ProductAddedToCart) : AddToCartEvent

    data object ShowBanner : AddToCartEvent
}

/** The line of the banner that tells whether the cart's discount applies (AddToCartFeedbackFragment.renderApplicability). */
sealed interface AddToCartState {
    data object Idle : AddToCartState
    data object Loading : AddToCartState
    data object Applicable : AddToCartState
    data object NotApplicable : AddToCartState
    data object Empty : AddToCartState
    data object Error : AddToCartState
    data object Unavailable : AddToCartState
    data object ReopenOrder : AddToCartState
}
