/*
 * Opens LoginActivity with a null parameter. LoginRoute and LoginActivityLink open the same
 * screen, but with login arguments or a redirection.
 */
package com.dornero.router.features.userengagement.login

import com.dornero.vpcore.route.link.ParcelableParameter
import com.dornero.vpcore.route.link.activity.ActivityLink
import kotlinx.parcelize.Parcelize

/**
 * Opens the login page.
 */
@Parcelize
object LoginLink : ActivityLink<LoginActivityName> {
    override val activityName: LoginActivityName
        get() = LoginActivityName.LoginActivity

    override val parameter: ParcelableParameter?
        get() = null
}
