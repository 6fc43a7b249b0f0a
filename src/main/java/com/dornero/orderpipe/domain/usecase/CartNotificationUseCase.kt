/*
 * Declares one suspending call that reports a cart change from a partial proxy cart state.
 */
package com.dornero.orderpipe.domain.usecase

import com.dornero.orderpipe.abstraction.proxy.CartProxyState

interface CartNotificationUseCase {
    suspend fun notifyCartChanged(partialState: CartProxyState)
}
