package com.dornero.orderpipe.repository.data.database

import com.dornero.orderpipe.repository.data.database.dao.OrderPipeDao as OrderPipeStore
import com.dornero.orderpipe.abstraction.proxy.CartProxyState
import com.dornero.orderpipe.abstraction.v3.CartException
import com.dornero.orderpipe.abstraction.v3.CartState
import com.dornero.vpcore.functional.Either
import kotlin.Unit

/**
 * Save failures are reported in two ways: as a CartException inside Either for cart state, and
 * only as a Boolean for proxy state.
 */
internal interface OrderPipeCache {
    fun getDao(): OrderPipeStore

    /**
     * Saves [cartState].
     *
     * @param cartState the [CartState] to save
     */
    suspend fun saveCartState(cartState: CartState): Either<CartException, Unit>

    /**
     * Saves [cartProxyState].
     *
     * @param cartProxyState the [CartProxyState] to save
     */
    suspend fun saveCartProxyState(cartProxyState: CartProxyState): Boolean
}
