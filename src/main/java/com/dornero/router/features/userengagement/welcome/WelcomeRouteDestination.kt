package com.dornero.router.features.userengagement.welcome

import com.dornero.vpcore.route.link.activity.ActivityLink
import kotlinx.parcelize.Parcelize

/**
 * Opens the welcome voucher pop-in with its texts.
 */
@Parcelize
data class WelcomeRouteDestination(override val parameter: WelcomeRouteParams) : ActivityLink<WelcomeRoute> {
    override val activityName: WelcomeRoute
        get() = WelcomeRoute.WelcomeVoucherActivity
}
