package com.dornero.router.features.userengagement.welcome

import com.dornero.vpcore.route.link.activity.ActivityLink
import com.dornero.vpcore.route.link.activity.ActivityName
import kotlinx.parcelize.Parcelize

enum class WelcomeRoute : ActivityName {
    WelcomeActivity,
    WelcomeVoucherActivity,
    CrmOptInActivity,
    EmailOptInActivity
}

/**
 * How the welcome screen opens: as usual, or after the member was logged out.
 */
@Parcelize
enum class WelcomeMode : WelcomeParameter {
    Default,
    LoggedOut
}

/**
 * Opens the welcome screen.
 */
@Parcelize
data class WelcomeActivityLink(override val parameter: WelcomeMode = WelcomeMode.Default) :
    ActivityLink<WelcomeRoute> {
    override val activityName: WelcomeRoute
        get() = WelcomeRoute.WelcomeActivity
}
