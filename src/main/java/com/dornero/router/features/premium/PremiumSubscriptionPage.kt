package com.dornero.router.features.premium

import com.dornero.vpcore.route.link.activity.ActivityLink
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * Opens the premium subscription page on [parameter] (the member profile's premium entry).
 */
@Parcelize
data class PremiumSubscriptionPage(override val parameter: PremiumSubscriptionType) : ActivityLink<PremiumActivityName> {

    @IgnoredOnParcel
    override val activityName = PremiumActivityName.Subscription
}
