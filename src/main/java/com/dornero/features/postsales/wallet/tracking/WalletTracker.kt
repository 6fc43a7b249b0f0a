/*
 * Sends a View Page event for the Wallet page through MixPanelManager, with whether the member has
 * payment methods as a property.
 */
package com.dornero.features.postsales.wallet.tracking

import com.garrinia.vpcore.tracking.mixpanel.MixPanelManager

class WalletTracker(private val mixPanelManager: MixPanelManager) {
    fun trackWalletViewed(hasPaymentMethods: Boolean) {
        mixPanelManager.event("View Page")
            .putProperty("Page Name", "Wallet")
            .putProperty("Has Payment Methods", hasPaymentMethods)
            .pageViewInteractionType()
            .track()
    }
}
