/*
 * Coordinates cart operations between a remote source and a local cache, returning each result as
 * a ResultPair of error or value. A successful remote fetch or item add is written to the cache
 * through persistInteraction before the remote value is returned. A successful sync instead calls
 * the cache's loadInteraction. A remote failure is rewrapped with the same error and leaves the
 * cache untouched. Reading the local cart prefers the cached entry and falls back to a remote
 * refresh.
 */
package com.dornero.cart.interaction.data

import com.dornero.cart.database.entity.interaction.CartInteractionEntity
import com.dornero.cart.interaction.data.cache.CartInteractionCache
import com.dornero.cart.interaction.data.remote.CartInteractionRemote
import com.dornero.cart.interaction.domain.model.CartInteractionError
import com.dornero.cart.interaction.domain.model.CartItemInteractionData
import com.dornero.cart.interaction.domain.repository.CartInteractionRepository
import com.dornero.cart.interaction.ext.CartDateParser
import com.dornero.orderpipe.abstraction.dto.CartDto
import com.dornero.orderpipe.abstraction.dto.LocalCart
import com.dornero.orderpipe.abstraction.dto.toLocalCart
import com.garrinia.core.utils.ResultPair
import com.garrinia.core.utils.map
import com.garrinia.locale.LocaleManager
import com.garrinia.ui.cart.CartTimer
import java.text.SimpleDateFormat
import java.util.TimeZone

internal class CartInteractionRepositoryImpl(private val remoteDataSource: CartInteractionRemote,
                                             private val cacheDataSource: CartInteractionCache,
                                             private val cartDataMapper: CartDataMapper,
                                             private val cartDBMapper: CartDBMapper,
                                             private val localeManager: LocaleManager) : CartInteractionRepository {

    /**
     * Parses cached cart dates with no zone suffix as GMT, using the locale held by localeManager
     * when the repository is built.
     */
    private val dateFormat =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", localeManager.locale).apply { timeZone = TimeZone.getTimeZone("GMT") }

    override suspend fun getInteraction(): ResultPair<CartInteractionError, Unit> {
        return remoteDataSource.fetchInteraction()
    }

    // Uses the cached cart when available, otherwise refreshes it from the remote source.
    override suspend fun getLocalCart(): ResultPair<CartInteractionError, LocalCart> =
            cacheDataSource.getStoredInteraction()
                    .takeUnless { it.isFailure }
                    ?.map { it: CartInteractionEntity ->
                        cartDataMapper.invoke(it, CartDateParser.parse(it.date, dateFormat))
                    }
                    ?: refreshCart().map { it.toLocalCart() }

    override suspend fun deleteCart(): ResultPair<CartInteractionError, CartDto> {
        // The remote value is returned on success whatever the cache's loadInteraction call
        // yields, because its result is not checked.
        return when (val result = remoteDataSource.syncCart()) {
            is ResultPair.Failure -> ResultPair.Failure(result.error)
            is ResultPair.Success -> {
                cacheDataSource.loadInteraction()
                ResultPair.Success(result.value)
            }
        }
    }

    override suspend fun refreshCart(): ResultPair<CartInteractionError, CartDto> {
        return when (val result = remoteDataSource.fetchCart()) {
            is ResultPair.Failure -> ResultPair.Failure(result.error)
            is ResultPair.Success -> {
                // The save result is not checked, so a failed cache write still returns Success;
                // getLocalCart relies on this write to find a cart next time.
                persistInteraction(result.value)
                ResultPair.Success(result.value)
            }
        }
    }

    /**
     * Delegates straight to the cache's loadInteraction, the same cache call deleteCart makes
     * after a successful sync.
     */
    override suspend fun resetInteraction(): ResultPair<CartInteractionError, Unit> {
        return cacheDataSource.loadInteraction()
    }

    override suspend fun persistInteraction(cart: CartDto): ResultPair<CartInteractionError, Unit> {
        // Only a Filled cart pushes its remaining time to CartTimer; every other CartDto is saved
        // without touching the timer.
        if (cart is CartDto.Filled) {
            CartTimer.update(cart.remainingTime, true)
        }
        val dbCart = cartDBMapper(cart)
        return cacheDataSource.saveInteraction(dbCart)
    }

    override suspend fun addItemsToCart(data: CartItemInteractionData): ResultPair<CartInteractionError, CartDto> {
        // Follows the same pattern as refreshCart, so an added item's returned cart also becomes
        // the cached one.
        return when (val result = remoteDataSource.addItem(data)) {
            is ResultPair.Failure -> ResultPair.Failure(result.error)
            is ResultPair.Success -> {
                persistInteraction(result.value)
                ResultPair.Success(result.value)
            }
        }
    }
}
