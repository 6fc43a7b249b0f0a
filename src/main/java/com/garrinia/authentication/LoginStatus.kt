/*
 * Two login states, and only LoggedIn carries the member's validation data.
 */
package com.garrinia.authentication

sealed class LoginStatus {
    object LoggedOut : LoginStatus()
    data class LoggedIn(val validationData: MemberValidationResult) : LoginStatus()
}
