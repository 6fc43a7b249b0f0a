// Written from its callers (AddToCartItem, AddToCartItemMapper, ProxyRepositoryImpl): one product an add to the cart puts in.
package com.dornero.orderpipe.abstraction.proxy

interface AddToCartProductDetail {
    val productId: String
    /** The option (size) of the product, its stock-keeping unit. */
    val optionId: String
    val quantity: Int
}
