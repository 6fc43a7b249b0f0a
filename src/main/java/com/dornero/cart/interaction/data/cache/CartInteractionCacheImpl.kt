/*
 * Stores, reads and clears the single cart interaction record through the DAO. Every database
 * outcome is returned as a ResultPair, so callers get CacheError instead of an exception.
 */
package com.dornero.cart.interaction.data.cache

import com.dornero.cart.database.dao.CartInteractionDao
import com.dornero.cart.database.entity.interaction.CartInteractionEntity
import com.dornero.cart.interaction.domain.model.CartInteractionError
import com.garrinia.core.utils.ResultPair
import timber.log.Timber
import java.util.concurrent.CancellationException

internal class CartInteractionCacheImpl(private val cartInteractionDao: CartInteractionDao) : CartInteractionCache {

    override suspend fun saveInteraction(cartInteractionEntity: CartInteractionEntity): ResultPair<CartInteractionError, Unit> {
        return makeDBOperation { cartInteractionDao.insertCart(cartInteractionEntity) }
    }

    override suspend fun getStoredInteraction(): ResultPair<CartInteractionError, CartInteractionEntity> {
        // The cart is read once to see whether it exists, and a null row gives CacheError. Only
        // when a row exists is it read again inside the wrapper, where the empty-entity fallback
        // covers a row that disappears between the two reads.
        return if (cartInteractionDao.getCart() != null) {
            makeDBOperation { cartInteractionDao.getCart() ?: CartInteractionEntity() }
        } else {
            ResultPair.Failure(CartInteractionError.CacheError)
        }
    }

    override suspend fun loadInteraction(): ResultPair<CartInteractionError, Unit> {
        // Deletes the stored cart row, and success carries only Unit.
        return makeDBOperation { cartInteractionDao.deleteCart() }
    }

    // Wraps the result of a database call; any failure other than cancellation is logged and mapped to a cache error.
    private suspend fun <T> makeDBOperation(
        block: suspend () -> T
    ): ResultPair<CartInteractionError, T> {
        return try {
            ResultPair.Success(block())
        } catch (e: CancellationException) {
            // Rethrown so that coroutine cancellation still stops the caller rather than being
            // reported as a cache error.
            throw e
        } catch (t: Throwable) {
            Timber.e(t)
            ResultPair.Failure(CartInteractionError.CacheError)
        }
    }
}
