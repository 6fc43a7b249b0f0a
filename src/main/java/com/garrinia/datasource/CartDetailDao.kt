package com.garrinia.datasource

import com.raizlabs.android.dbflow.sql.language.SQLite
import com.garrinia.model.CartDetail

class CartDetailDao {

    fun deleteCartDetail() {
        SQLite.a()
                .b(CartDetail::class.java)
                .j()
    }

    /**
     * Null means nothing is stored, which CartDataSource reports as an empty cart.
     */
    fun getCartDetail(): CartDetail? {
        return SQLite.c()
                .b(CartDetail::class.java)
                .f() as CartDetail?
    }

    fun saveCartDetail(cartDetail: CartDetail) {
        // Same replace order as CartDao.saveCart.
        deleteCartDetail()
        cartDetail.save()
    }
}
