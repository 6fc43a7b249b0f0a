// Written from its callers (AddToCartItem, AddToCartItemMapper): where an add to the cart comes from.
package com.dornero.orderpipe.abstraction.proxy.source

interface SourceInfo {
    /** The sale (campaign) the product is sold in. */
    val saleId: String?
}
