package com.dornero.orderpipe.common.adapter.product.model

import com.dornero.orderpipe.abstraction.dto.CartElement
import com.dornero.orderpipe.abstraction.dto.CartViewType

/** The heading of the cart's VBI products (CartItemPairMapper). */
object VbiItem : CartElement {
    override fun getItemViewType() = CartViewType.VBI.toViewType()
}
