/*
 * Tracking contract for cart recovery: shown, dismissed, named screens, actions and raw
 * CartRecoveryEvent values.
 */
package com.dornero.recovery.presentation.tracking

import com.dornero.recovery.cart.CartRecoveryEvent

interface CartRecoveryEventsTracker {
    fun trackShown()
    fun trackDismissed()
    fun trackScreen(name: String)
    fun trackAction(action: CartRecoveryAction)
    fun trackEvent(event: CartRecoveryEvent)
}
