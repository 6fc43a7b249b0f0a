/*
 * Asks the authentication service to send a password reminder to the given email, tagged with the
 * given locale id; any error from the call reaches the caller.
 */
package com.garrinia.features.userengagement.login.domain

import com.garrinia.features.userengagement.login.data.remote.AuthenticationService
import com.garrinia.features.userengagement.login.data.remote.model.RemindPasswordBody

class PasswordReminderRepository(private val authenticationService: AuthenticationService) {

    suspend fun remindPassword(localeId: Int, email: String) {
        authenticationService.remindPassword(RemindPasswordBody(localeId, email))
    }
}
