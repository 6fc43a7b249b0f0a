package com.dornero.router.features.userengagement.login

import com.dornero.router.features.userengagement.FacebookLoginParameter
import com.dornero.vpcore.route.link.ParcelableParameter
import kotlinx.parcelize.Parcelize

/**
 * What the login screen starts from: a prefilled email, a third-party account to associate once
 * the member logs in, or credentials to log in with at once. A [LoginRedirection] is one too: the
 * screen then starts with the member's last email.
 */
sealed interface LoginArguments : ParcelableParameter {

    @Parcelize
    data class Email(val email: String) : LoginArguments

    @Parcelize
    data class Association(val request: FacebookLoginParameter) : LoginArguments

    @Parcelize
    data class ForcedLogin(val email: String, val password: String) : LoginArguments
}
