package com.dornero.orderpipe.domain.usecase

import com.dornero.orderpipe.abstraction.CartTimerState
import com.dornero.orderpipe.abstraction.proxy.CartProxyState
import kotlinx.coroutines.flow.Flow

/** The cart's countdown: the state of its reservation, each second. */
interface CartTimerStatusUseCase {
    fun observeState(): Flow<CartTimerState>
}

/** The seconds left before the active cart's reservation runs out (none once it has). */
fun timeLeftInSeconds(cart: CartProxyState.ActiveCart): Long =
    maxOf(0L, (cart.expirationDateEpoch - System.currentTimeMillis()) / 1000L)
