/*
 * Reads, replaces and clears the stored CartDetail row through DBFlow; saving deletes every
 * existing CartDetail row first, so a save leaves only the new detail in the table.
 */
package com.garrinia.datasource

import com.raizlabs.android.dbflow.sql.language.SQLite
import com.garrinia.model.CartDetail

class CartDetailDao {

    fun deleteCartDetail() {
        SQLite.delete()
                .from(CartDetail::class.java)
                .execute()
    }

    fun getCartDetail(): CartDetail? {
        return SQLite.select()
                .from(CartDetail::class.java)
                .querySingle() as CartDetail?
    }

    fun saveCartDetail(cartDetail: CartDetail) {
        deleteCartDetail()
        cartDetail.save()
    }
}
