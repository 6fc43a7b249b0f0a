/*
 * Adapts LoginSession to the router's AuthenticationStatus. isLoggedIn is read on every call, so
 * login changes take effect immediately.
 */
package com.garrinia.features.deeplink

import com.dornero.router.auth.AuthenticationStatus
import com.garrinia.authentication.LoginSession

class LoginAuthenticationStatus(private val memberLoginStatusProvider: LoginSession) : AuthenticationStatus {
    override fun isAuthenticated() = memberLoginStatusProvider.isLoggedIn
}
