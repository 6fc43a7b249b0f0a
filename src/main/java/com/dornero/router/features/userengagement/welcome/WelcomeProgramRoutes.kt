package com.dornero.router.features.userengagement.welcome

import com.dornero.vpcore.route.link.ParcelableParameter
import com.dornero.vpcore.route.link.activity.ActivityLink
import com.dornero.vpcore.route.link.activity.ActivityName
import kotlinx.parcelize.Parcelize

/**
 * The welcome screens of the loyalty and referral programmes. Their screens are not part of this
 * app; a feature that has them registers a mapper for these names.
 */
enum class WelcomeProgramName : ActivityName {
    LoyaltyWelcomeActivity,
    ReferralWelcomeActivity
}

/**
 * Opens the loyalty programme's welcome screen.
 */
@Parcelize
object LoyaltyWelcomeRoute : ActivityLink<WelcomeProgramName> {
    override val activityName: WelcomeProgramName
        get() = WelcomeProgramName.LoyaltyWelcomeActivity

    override val parameter: ParcelableParameter?
        get() = null
}

/**
 * Opens the referral programme's welcome screen.
 */
@Parcelize
object ReferralWelcomeRoute : ActivityLink<WelcomeProgramName> {
    override val activityName: WelcomeProgramName
        get() = WelcomeProgramName.ReferralWelcomeActivity

    override val parameter: ParcelableParameter?
        get() = null
}
