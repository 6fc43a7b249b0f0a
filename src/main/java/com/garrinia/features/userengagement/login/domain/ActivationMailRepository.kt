/*
 * Sends activation mails, or moves them to a new address, through the remote authentication
 * service, wrapping the arguments in request bodies. The service is held as a dagger Lazy, so it
 * is created on the first call to either method, and failures propagate to the caller.
 */
package com.garrinia.features.userengagement.login.domain

import com.garrinia.features.userengagement.login.data.remote.AuthenticationService
import com.garrinia.features.userengagement.login.data.remote.model.ChangeActivationMailBody
import com.garrinia.features.userengagement.login.data.remote.model.SendActivationMailBody

import dagger.Lazy

class ActivationMailRepository(private val authenticationService: Lazy<AuthenticationService>) {

    suspend fun changeActivationMail(localeId: Int, email: String, newEmail: String) {
        authenticationService.get().changeActivationMail(ChangeActivationMailBody(localeId, email, newEmail))
    }

    suspend fun sendActivationMail(localeId: Int, email: String) {
        authenticationService.get().sendActivationMail(SendActivationMailBody(localeId, email))
    }
}
