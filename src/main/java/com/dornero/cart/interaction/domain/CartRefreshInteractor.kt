package com.dornero.cart.interaction.domain

import android.content.Context
import com.dornero.cart.interaction.domain.model.CartInteractionError
import com.garrinia.core.utils.ResultPair
import com.garrinia.features.cart.service.RefreshCartService

/**
 * Brings the cart the app shows up to date after the member's cart changed on the server (a recovered
 * cart, a payment).
 */
interface CartRefreshInteractor {
    suspend fun refreshCart(): ResultPair<CartInteractionError, Unit>
}

/**
 * Drops the cart kept on the device (through [RefreshCartService], as after a login), so that it is read
 * afresh from the cart service when it is next shown.
 */
class CartRefreshInteractorImpl(private val context: Context) : CartRefreshInteractor {
    override suspend fun refreshCart(): ResultPair<CartInteractionError, Unit> =
        try {
            RefreshCartService.scheduleCartRefresh(context)
            ResultPair.Success(Unit)
        } catch (e: RuntimeException) {
            ResultPair.Failure(CartInteractionError.Unexpected(e))
        }
}
