/*
 * Two-case sealed type, so a when over it covers LogIn and LogOut exhaustively.
 */
package com.dornero.vpcore.initialization.app

sealed interface AuthenticationStatus {
    data object LogIn : AuthenticationStatus
    data object LogOut : AuthenticationStatus
}
