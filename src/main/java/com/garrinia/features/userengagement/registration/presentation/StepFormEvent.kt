package com.garrinia.features.userengagement.registration.presentation

import com.garrinia.features.userengagement.facebook.FacebookLoginResult
import com.garrinia.features.userengagement.registration.domain.model.registration.RegistrationResponse
import com.garrinia.features.userengagement.registration.presentation.model.MemberModel
import com.garrinia.vpcore.validation.model.ValidationAction

/**
 * What the sign-up screen is asked to do once.
 */
sealed class StepFormEvent {
    object Idle : StepFormEvent()
    object Close : StepFormEvent()
    /** The member is in: go on to the app's start (home, or the deep link the screen was opened for). */
    object Startup : StepFormEvent()
    object Permission : StepFormEvent()
    data class Dialog(val title: String, val body: String) : StepFormEvent()
    /** The server answered the sign-up: hand the answer to the result handler. */
    data class Registration(
        val signUpMethod: String,
        val member: MemberModel,
        val response: RegistrationResponse
    ) : StepFormEvent()
    /** The new member's login was validated with [error] as its action. */
    data class Validation(val error: ValidationAction, val member: MemberModel) : StepFormEvent()
    data class Login(val error: Throwable) : StepFormEvent()
    data class Error(val error: Throwable) : StepFormEvent()
    data class Facebook(val error: Throwable, val result: FacebookLoginResult.Success) : StepFormEvent()
}
