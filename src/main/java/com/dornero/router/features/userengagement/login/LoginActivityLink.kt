package com.dornero.router.features.userengagement.login

import com.dornero.vpcore.route.link.activity.ActivityLink
import kotlinx.parcelize.Parcelize

/**
 * Opens the login page, then the redirection once the member has logged in.
 */
@Parcelize
data class LoginActivityLink(override val parameter: LoginRedirection) : ActivityLink<LoginActivityName> {
    override val activityName: LoginActivityName
        get() = LoginActivityName.LoginActivity
}
