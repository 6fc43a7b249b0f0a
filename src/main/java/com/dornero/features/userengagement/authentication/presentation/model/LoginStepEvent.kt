/*
 * Defines the closed set of outcomes the login step can report. Each variant also implements one
 * marker type, IntermediateEvent, StepCompletionEvent or FormCompletionEvent, so code matching on
 * those markers can group the variants.
 */
package com.dornero.features.userengagement.authentication.presentation.model

import com.garrinia.features.userengagement.facebook.FacebookLoginResult.Success as AccountInfo
import com.garrinia.vpcore.validation.model.error.ThirdPartyAuthenticationException

internal sealed interface LoginStepEvent : FormStepEvent {

    data object EmailAddressExists : LoginStepEvent, IntermediateEvent

    data class EmailAddressValidationFailed(val error: Throwable) : LoginStepEvent, IntermediateEvent

    /**
     * This is the only StepCompletionEvent in this file, and it carries the email address that was
     * checked.
     */
    data class EmailAddressDoesNotExist(val emailAddress: String) : LoginStepEvent, StepCompletionEvent

    data class LoginSucceeded(val promptForUpdate: Boolean) : LoginStepEvent, FormCompletionEvent

    /**
     * The Facebook success result, imported under the alias AccountInfo, travels together with the
     * exception.
     */
    data class ThirdPartyAuthenticationFailed(
        val error: ThirdPartyAuthenticationException,
        val accountInfo: AccountInfo
    ) : LoginStepEvent, IntermediateEvent

    data class ErrorNotHandled(val error: Throwable) : LoginStepEvent, IntermediateEvent
}
