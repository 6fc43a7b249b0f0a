package com.dornero.router.auth

/**
 * Tells the routing interceptors whether the member is logged in.
 */
interface AuthenticationStatus {
    fun isAuthenticated(): Boolean
}
