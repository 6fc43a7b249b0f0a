/*
 * Runs the cart recovery calls and turns their outcome into a ResultPair: each public method wraps
 * its service call in call, which maps IO failures to NetworkError and other runtime failures to
 * Unexpected. Only fetchCart writes recoverableItems, and only when its read succeeds, so a later
 * failure leaves the earlier products in place.
 */
package com.dornero.recovery.cart.data.remote

import com.dornero.cart.interaction.data.remote.CartInteractionApi
import com.dornero.cart.interaction.domain.model.CartInteractionError
import com.dornero.orderpipe.abstraction.v3.RecoverableItems
import com.dornero.recovery.cart.data.remote.entity.CartRecoveryRequest
import com.garrinia.core.utils.ResultPair
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

/**
 * The recovery calls on [service]. [fetchCart] keeps the recoverable products it read in
 * [recoverableItems] for the layers above.
 */
class CartRecoveryRemoteImpl(
    private val service: CartRecoveryService,
    private val cartInteractionApi: CartInteractionApi
) : CartRecoveryRemote {

    var recoverableItems: RecoverableItems? = null
        private set

    override suspend fun submitRecovery(request: CartRecoveryRequest): ResultPair<CartInteractionError, Unit> =
        call { cartInteractionApi.acknowledged(service.recoverCart(request)) }

    override suspend fun fetchCart(): ResultPair<CartInteractionError, Unit> =
        call {
            // The raw response of the GET is parsed by cartInteractionApi.recoverableItems; a
            // Failure from it is returned unchanged and recoverableItems keeps its old value.
            when (val result = cartInteractionApi.recoverableItems(service.getRecoverableItems())) {
                is ResultPair.Success -> {
                    recoverableItems = result.value
                    ResultPair.Success(Unit)
                }
                is ResultPair.Failure -> result
            }
        }

    suspend fun cancelRecovery(): ResultPair<CartInteractionError, Unit> =
        call { cartInteractionApi.acknowledged(service.cancelRecovery()) }

    /**
     * Inline, so the block may call the suspending service methods.
     */
    private inline fun <T> call(block: () -> ResultPair<CartInteractionError, T>): ResultPair<CartInteractionError, T> =
        try {
            block()
        } catch (e: IOException) {
            ResultPair.Failure(CartInteractionError.NetworkError(e))
        } catch (e: CancellationException) {
            // Must come before the RuntimeException branch: a CancellationException is a
            // RuntimeException and would otherwise become Unexpected, swallowing the coroutine's
            // cancellation.
            throw e
        } catch (e: RuntimeException) {
            ResultPair.Failure(CartInteractionError.Unexpected(e))
        }
}
