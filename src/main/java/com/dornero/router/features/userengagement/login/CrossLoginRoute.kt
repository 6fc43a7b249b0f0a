package com.dornero.router.features.userengagement.login

import com.dornero.vpcore.route.link.activity.ActivityLink
import kotlinx.parcelize.Parcelize

/**
 * Opens the choice of the country site that holds the member's account; it answers RESULT_OK once
 * the member picked one, so the login can be tried again there.
 */
@Parcelize
data class CrossLoginRoute(override val parameter: CrossLoginArgs) : ActivityLink<LoginActivityName> {
    override val activityName: LoginActivityName
        get() = LoginActivityName.LoginRedirectionActivity
}
