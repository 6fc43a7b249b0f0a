package com.garrinia.features.userengagement.registration.ui.stepform

import com.garrinia.features.userengagement.registration.presentation.model.FieldValidation

/**
 * The sign-up screen, as its pages report to it.
 */
interface StepFormPageListener {
    fun onFacebookConnectClicked()

    /** The page was submitted, its value being [password]. */
    fun onPasswordSubmitted(password: String?)

    fun onValidationError(validationError: FieldValidation.Error)
}
