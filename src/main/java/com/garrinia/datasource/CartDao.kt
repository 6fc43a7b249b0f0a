package com.garrinia.datasource

import com.raizlabs.android.dbflow.sql.language.SQLite
import com.garrinia.model.Cart

class CartDao {

    fun deleteCart() {
        SQLite.a()
                .b(Cart::class.java)
                .j()
    }

    fun getCart(): Cart? {
        return SQLite.c()
                .b(Cart::class.java)
                .f() as Cart?
    }

    /**
     * The delete runs before the save, so the cart just written is the one left stored.
     */
    fun saveCart(cart: Cart) {
        deleteCart()
        cart.save()
    }
}
