package com.dornero.orderpipe.domain.repository

import com.dornero.vpcore.functional.Either
import com.dornero.orderpipe.abstraction.proxy.AddToCartItem
import com.dornero.orderpipe.abstraction.proxy.CartProxyState
import com.dornero.orderpipe.abstraction.v3.CartException
import com.dornero.orderpipe.abstraction.v3.CartState

/**
 * Repository for proxy cart operations
 */
interface ProxyRepository {
    /**
     * Fetch the current proxy cart
     *
     * @return an [Either] result which is either [CartProxyState] or a [CartException] if an error occurs
     */
    suspend fun getProxyCart(): Either<CartException, CartProxyState>

    /**
     * Refresh the proxy cart
     *
     * @return an [Either] result which is either updated [CartProxyState] or a [CartException]
     */
    suspend fun refreshProxyCart(): Either<CartException, CartProxyState>
    /**
     * Remove an item from the proxy cart.
     */
    suspend fun removeProxyItem(itemId: Int, vendorId: String)

    /**
     * Unlike the other methods here, this returns the V3 CartState rather than CartProxyState,
     * with failure reported as CartException.
     */
    suspend fun addToProxyCart(product: AddToCartItem): Either<CartException, CartState>
}
