/*
 * Caches the cart and cart detail loaded from their DAOs at construction and writes every set or
 * clear through to the database. The field changes before the DAO call, so it is updated even if
 * the write throws.
 */
package com.garrinia.datasource

import com.garrinia.model.Cart
import com.garrinia.model.CartDetail

class CartDataStore(private val cartDao: CartDao, private val cartDetailDao: CartDetailDao) {

    var cart: Cart? = cartDao.getCart()
        private set

    var cartDetail: CartDetail? = cartDetailDao.getCartDetail()
        private set

    fun clearCart() {
        cart = null
        cartDao.deleteCart()
    }

    fun clearCartDetail() {
        cartDetail = null
        cartDetailDao.deleteCartDetail()
    }

    fun setCart(cart: Cart) {
        this.cart = cart
        cartDao.saveCart(cart)
    }

    fun setCartDetail(cartDetail: CartDetail) {
        this.cartDetail = cartDetail
        cartDetailDao.saveCartDetail(cartDetail)
    }
}
