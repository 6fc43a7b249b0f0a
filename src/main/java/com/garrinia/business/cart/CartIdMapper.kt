package com.garrinia.business.cart

/** The local cart's id as the cart services put it in their paths. */
object CartIdMapper {
    @JvmStatic
    fun map(cartId: Int): String = cartId.toString()
}
