/*
 * Picks the banner fragment for a loyalty view type and passes on the placement the type carries.
 */
package com.dornero.premium.ui

import com.dornero.premium.ui.banner.PremiumBanner
import com.dornero.premium.ui.banner.PremiumBannerFragment
import com.dornero.premium.ui.banner.PremiumRenewalFragment
import com.dornero.premium.ui.banner.PremiumSubscriptionFragment

class LoyaltyFragmentFactory {
    fun createFragment(loyaltyViewType: LoyaltyViewType): PremiumBannerFragment<out PremiumBanner>? {
        // NoLoyaltyViewType, and any other type, yields null, so callers must handle having no
        // fragment to show.
        return when (loyaltyViewType) {
            is LoyaltyViewType.LoyaltySubscription -> PremiumSubscriptionFragment.newInstance(loyaltyViewType.loyaltySubscriptionContext)
            is LoyaltyViewType.LoyaltyRenewal -> PremiumRenewalFragment.newInstance(loyaltyViewType.loyaltySubscriptionContext)
            else -> null
        }
    }
}
