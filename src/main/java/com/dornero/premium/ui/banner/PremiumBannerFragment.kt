/*
 * Base for loyalty banner fragments. Subclasses assign the view model and supply the placement
 * through resolveContext, which onCreate stores. The placement can be read only after
 * super.onCreate has run.
 */
package com.dornero.premium.ui.banner

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.dornero.premium.ui.PremiumPlacement
import javax.inject.Inject

abstract class PremiumBannerFragment< VM: PremiumBanner> : Fragment(),
    PremiumBanner {
    lateinit var viewModel: VM

    lateinit var loyaltySubscriptionContext: PremiumPlacement

    @Inject
    lateinit var bannerRouter: PremiumSubscriptionNavigator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loyaltySubscriptionContext = resolveContext()
    }

    abstract fun resolveContext(): PremiumPlacement
}
