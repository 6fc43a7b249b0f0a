package com.garrinia.app.initializers.member

import com.dornero.vpcore.initialization.app.AuthenticationChangeInitializer
import com.dornero.vpcore.initialization.app.AuthenticationStatus
import com.garrinia.app.VPApplication
import com.garrinia.authentication.LoginStatus

/**
 * Tells the features' [AuthenticationChangeInitializer]s (registered by the startup provider) of each login and
 * logout, highest priority first. The status the session starts with is no change.
 */
object AuthenticationChangeMemberInitializer : MemberStatusInitializer {

    private var loggedIn: Boolean? = null

    override fun priority() = MemberStatusInitializer.Priority.Low

    override fun initialize(status: LoginStatus) {
        val previous = loggedIn
        loggedIn = status is LoginStatus.LoggedIn
        if (previous == null || previous == loggedIn) return
        val authStatus = if (loggedIn == true) AuthenticationStatus.LogIn else AuthenticationStatus.LogOut
        AuthenticationChangeInitializer.initializers.sortedBy { it.priority }
            .forEach { it.onAuthenticationChange(VPApplication.instance, authStatus) }
    }
}
