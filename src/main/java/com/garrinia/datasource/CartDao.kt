/*
 * Reads, replaces and clears the stored Cart row through DBFlow; saving deletes every Cart row
 * first, so a save leaves only the new cart in the table.
 */
package com.garrinia.datasource

import com.raizlabs.android.dbflow.sql.language.SQLite
import com.garrinia.model.Cart

class CartDao {

    fun deleteCart() {
        SQLite.delete()
                .from(Cart::class.java)
                .execute()
    }

    fun getCart(): Cart? {
        return SQLite.select()
                .from(Cart::class.java)
                .querySingle() as Cart?
    }

    fun saveCart(cart: Cart) {
        deleteCart()
        cart.save()
    }
}
