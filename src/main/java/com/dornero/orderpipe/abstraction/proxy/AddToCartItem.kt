/*
 * Describes an item to add to the cart by its product details, its source info and a type with a
 * short string code.
 */
package com.dornero.orderpipe.abstraction.proxy

import com.dornero.orderpipe.abstraction.proxy.source.SourceInfo

interface AddToCartItem {
    val productDetails: List<AddToCartProductDetail>
    val itemType: AddToCartType
    val sourceInfo: SourceInfo

    /**
     * Each type keeps a private string code that `getType()` exposes; for example, `RETURN_ALL`
     * gives "returnall".
     */
    enum class AddToCartType(private val type: String) {
        FLASH_SALE(type = "fs"),
        MARKETPLACE(type = "marketplace"),
        RETURN(type = "return"),
        RECYCLE(type = "recycle"),
        RETURN_ALL(type = "returnall"),
        ;

        fun getType(): String = type
    }
}
