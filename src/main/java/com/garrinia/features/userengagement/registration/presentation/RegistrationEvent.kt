/*
 * Defines the events a registration screen can emit: reset, cancel, confirmation, error and a
 * registration result.
 */
package com.garrinia.features.userengagement.registration.presentation

import com.garrinia.features.userengagement.registration.domain.model.registration.RegistrationResponse
import com.garrinia.features.userengagement.registration.presentation.model.MemberModel

sealed class RegistrationEvent {
    object Reset : RegistrationEvent()
    object Cancel : RegistrationEvent()
    data class ShowRegistrationConfirmation(val firstName: String, val email: String) : RegistrationEvent()
    data class ShowError(val throwable: Throwable) : RegistrationEvent()
    /**
     * Carries the sign-up method with the member and the server response, so a receiver can tell
     * classic results from Facebook ones.
     */
    data class RegistrationResult(val signUpMethod: String,
                                val memberModel: MemberModel,
                                val registrationResponse: RegistrationResponse) : RegistrationEvent()
}
