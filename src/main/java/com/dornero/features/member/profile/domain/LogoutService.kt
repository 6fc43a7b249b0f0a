package com.dornero.features.member.profile.domain

import com.garrinia.authentication.LoginSession
import com.garrinia.authentication.LoginStatus
import javax.inject.Inject

/**
 * Logs the member out: the session forgets the member's validation, and everything that follows
 * the login status (the member's scope, the features' session handlers) learns of it.
 */
class LogoutService @Inject constructor(private val loginSession: LoginSession) {
    fun logout() {
        loginSession.setLoginStatus(LoginStatus.LoggedOut)
    }
}
