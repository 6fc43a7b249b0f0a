package com.dornero.recovery.cart.domain

import com.dornero.cart.interaction.domain.model.CartInteractionError
import com.dornero.orderpipe.abstraction.v3.CartProduct
import com.dornero.orderpipe.abstraction.v3.RecoverableItems
import com.dornero.recovery.cart.data.CartRecoveryRepositoryImpl
import com.dornero.recovery.cart.data.remote.entity.CartRecoveryRequest
import com.garrinia.core.utils.ResultPair

/**
 * The member's choices on an expired cart: read what can be recovered, take some of it back, or give
 * it all up.
 */
class CartRecoveryInteractor(private val repository: CartRecoveryRepositoryImpl) {

    /** The recoverable products; an expired cart with nothing left to recover is an empty list. */
    suspend fun loadRecoverableItems(): ResultPair<CartInteractionError, RecoverableItems> =
        when (val result = repository.fetchCart()) {
            is ResultPair.Failure -> result
            is ResultPair.Success -> repository.recoverableItems?.let { ResultPair.Success(it) }
                ?: ResultPair.Failure(CartInteractionError.UnexpectedResponse)
        }

    /** Puts [items] back in the cart; the other recoverable products are dismissed. */
    suspend fun recover(items: List<CartProduct>): ResultPair<CartInteractionError, Unit> {
        val kept = items.map { it.productId }.toSet()
        val dismissed = repository.recoverableItems?.itemList.orEmpty().map { it.productId }.filterNot { it in kept }
        return repository.submitRecovery(CartRecoveryRequest(dismissed))
    }

    /** Gives up the expired cart. */
    suspend fun discard(): ResultPair<CartInteractionError, Unit> = repository.cancelRecovery()
}
