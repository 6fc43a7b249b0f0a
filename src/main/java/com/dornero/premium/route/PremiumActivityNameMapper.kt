/*
 * Routes the premium subscription activity name to the landing page. The link's contents play no
 * part in the chosen class, and the name list holds that single entry.
 */
package com.dornero.premium.route

import com.dornero.premium.ui.view.LoyaltyLandingPageActivity
import com.dornero.router.features.premium.PremiumActivityName
import com.dornero.vpcore.route.link.activity.ActivityLink
import com.dornero.vpcore.route.link.activity.ActivityNameMapper

/** PremiumSubscriptionPage (PremiumActivityName.Subscription) opens the premium landing page. */
object PremiumActivityNameMapper : ActivityNameMapper<PremiumActivityName> {

    override fun getActivityClass(activityLink: ActivityLink<out PremiumActivityName>) = LoyaltyLandingPageActivity::class.java

    override fun getActivityNames() = arrayOf(PremiumActivityName.Subscription)
}
