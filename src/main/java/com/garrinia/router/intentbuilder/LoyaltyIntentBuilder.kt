package com.garrinia.router.intentbuilder

import android.content.Context
import android.content.Intent
import com.dornero.router.features.premium.PremiumSubscriptionPage
import com.dornero.router.features.premium.PremiumSubscriptionType
import com.dornero.vpcore.route.RouterProvider

/**
 * The loyalty (premium) programme's page.
 */
class LoyaltyIntentBuilder {
    fun createIntent(context: Context): Intent =
        RouterProvider.getRouter().createIntent(context, PremiumSubscriptionPage(PremiumSubscriptionType.PremiumPlan))

    /** The same page, opened from the cart's premium banner. */
    fun createCartIntent(context: Context): Intent = createIntent(context)

    /** The same page, opened from the checkout's premium banner. */
    fun createCheckoutIntent(context: Context): Intent = createIntent(context)
}
