package com.dornero.recovery.cart.data

import com.dornero.cart.interaction.domain.model.CartInteractionError
import com.dornero.orderpipe.abstraction.v3.RecoverableItems
import com.dornero.recovery.cart.data.remote.CartRecoveryRemoteImpl
import com.dornero.recovery.cart.data.remote.entity.CartRecoveryRequest
import com.dornero.recovery.cart.domain.repository.CartRecoveryRepository
import com.garrinia.core.utils.ResultPair

/**
 * The expired cart of the member, as the cart proxy keeps it: nothing of it is cached on the device.
 */
class CartRecoveryRepositoryImpl(private val remote: CartRecoveryRemoteImpl) : CartRecoveryRepository {

    /** What the last [fetchCart] read, null before. */
    val recoverableItems: RecoverableItems?
        get() = remote.recoverableItems

    override suspend fun submitRecovery(request: CartRecoveryRequest): ResultPair<CartInteractionError, Unit> =
        remote.submitRecovery(request)

    override suspend fun fetchCart(): ResultPair<CartInteractionError, Unit> = remote.fetchCart()

    suspend fun cancelRecovery(): ResultPair<CartInteractionError, Unit> = remote.cancelRecovery()
}
