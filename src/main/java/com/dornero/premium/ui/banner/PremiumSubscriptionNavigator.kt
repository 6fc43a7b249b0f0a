package com.dornero.premium.ui.banner

import androidx.fragment.app.Fragment
import com.dornero.premium.ui.PremiumPlacement
import com.garrinia.router.intentbuilder.LoyaltyIntentBuilder
import javax.inject.Inject

/**
 * Decides how to navigate to the premium flow from a [PremiumBannerFragment] subclass.
 */
class PremiumSubscriptionNavigator @Inject constructor(
    private val loyaltyIntentBuilder: LoyaltyIntentBuilder,
) {
    /**
     * Launches the premium flow for result from the specified [parentFragment], picking the
     * screen that matches the [loyaltySubscriptionContext].
     */
    fun launchLoyaltyFlow(
        parentFragment: Fragment,
        loyaltySubscriptionContext: PremiumPlacement,
    ) {
        // 456 is the request code of the loyalty subscription result.
        when (loyaltySubscriptionContext) {
            // Every branch uses the same request code, so the parent handles the result without
            // knowing the placement. Any placement other than CART or CHECKOUT gets the generic
            // intent. requireActivity throws if the parent is detached.
            PremiumPlacement.CART -> parentFragment.startActivityForResult(
                loyaltyIntentBuilder.createCartIntent(parentFragment.requireActivity()),
                456
            )
            PremiumPlacement.CHECKOUT -> parentFragment.startActivityForResult(
                loyaltyIntentBuilder.createCheckoutIntent(parentFragment.requireActivity()),
                456
            )
            else -> parentFragment.startActivityForResult(
                loyaltyIntentBuilder.createIntent(parentFragment.requireActivity()),
                456
            )
        }
    }
}
