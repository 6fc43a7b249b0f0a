/*
 * Declares an add-to-cart event holder plus callbacks for when adding starts and when a product
 * has been added.
 */
package com.dornero.orderpipe.domain.usecase

import com.dornero.orderpipe.abstraction.v3.ProductAddedToCart
import com.dornero.orderpipe.domain.usecase.events.AddToCartEvents

interface AddToCartNotifier {
    val addToCartEvents: AddToCartEvents
    fun onAddToCartStarted()
    fun onProductAdded(details: ProductAddedToCart)
}
