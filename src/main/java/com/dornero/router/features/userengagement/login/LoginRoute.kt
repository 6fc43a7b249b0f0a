package com.dornero.router.features.userengagement.login

import com.dornero.vpcore.route.link.activity.ActivityLink
import kotlinx.parcelize.Parcelize

/**
 * Opens the login page with [parameter]: a prefilled email, a Facebook account to associate, or
 * credentials to log in with.
 */
@Parcelize
data class LoginRoute(override val parameter: LoginArguments) : ActivityLink<LoginActivityName> {
    override val activityName: LoginActivityName
        get() = LoginActivityName.LoginActivity
}
