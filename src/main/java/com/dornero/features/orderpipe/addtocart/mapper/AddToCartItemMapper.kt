/*
 * Turns the screen's AddToCartParameter into the proxy cart's AddToCartItem: one product detail,
 * typed FLASH_SALE, with the sale id as its source. The private data classes are the
 * implementations built here, so the values compare by content.
 */
package com.dornero.features.orderpipe.addtocart.mapper

import com.dornero.features.orderpipe.addtocart.route.AddToCartParameter
import com.dornero.orderpipe.abstraction.proxy.AddToCartItem
import com.dornero.orderpipe.abstraction.proxy.AddToCartProductDetail
import com.dornero.orderpipe.abstraction.proxy.source.SourceInfo

/** The add-to-cart screen's arguments as the proxy cart takes them: one flash-sale product. */
object AddToCartItemMapper {

    private data class Detail(override val productId: String, override val optionId: String, override val quantity: Int) :
        AddToCartProductDetail

    private data class Source(override val saleId: String?) : SourceInfo

    private data class Item(
        override val productDetails: List<AddToCartProductDetail>,
        override val itemType: AddToCartItem.AddToCartType,
        override val sourceInfo: SourceInfo,
    ) : AddToCartItem

    /**
     * Each call builds a list of exactly one detail, with the quantity passed through unchecked;
     * e.g. optionId "o" and quantity 2 give one Detail with option "o" and quantity 2.
     */
    fun map(addToCartArgs: AddToCartParameter): AddToCartItem = Item(
        listOf(Detail(addToCartArgs.productId, addToCartArgs.optionId, addToCartArgs.quantity)),
        AddToCartItem.AddToCartType.FLASH_SALE,
        Source(addToCartArgs.saleId),
    )
}
