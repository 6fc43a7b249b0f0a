/*
 * Defines the terms-and-conditions step's outcomes: one FormCompletionEvent and one
 * IntermediateEvent.
 */
package com.dornero.features.userengagement.authentication.presentation.model

internal sealed interface TermsAndConditionsStepEvent : FormStepEvent {

    data class RegistrationSucceeded(val promptForUpdate: Boolean) : TermsAndConditionsStepEvent, FormCompletionEvent

    /**
     * This is a separate type from LoginStepEvent.ErrorNotHandled, even though the name and field
     * are the same.
     */
    data class ErrorNotHandled(val error: Throwable) : TermsAndConditionsStepEvent, IntermediateEvent
}
