/*
 * Closed set of loyalty banner kinds; both banner kinds carry the placement their fragment is
 * built for.
 */
package com.dornero.premium.ui

sealed class LoyaltyViewType {
    object NoLoyaltyViewType : LoyaltyViewType()
    data class LoyaltySubscription(val loyaltySubscriptionContext: PremiumPlacement) : LoyaltyViewType()
    data class LoyaltyRenewal(val loyaltySubscriptionContext: PremiumPlacement) : LoyaltyViewType()
}
