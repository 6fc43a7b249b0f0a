// Written from its implementations in the build (ProductAddedToCartImpl): a product just added to the v3 cart.
package com.dornero.orderpipe.abstraction.v3

interface ProductAddedToCart {
    val publicId: String
    val item: CartProduct
    val totalUnits: Int
    val quantityIncrement: Int
    val isFirstAddToCartOperation: Boolean
    val subtotal: Double
    val totalSavings: Double?
    val showReopen: Boolean
}
