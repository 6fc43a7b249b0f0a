/*
 * Defines the closed set of commands a step form can receive. The data class variants compare by
 * value, and Cancel is a single shared object.
 */
package com.dornero.features.userengagement.authentication.presentation.model

import com.garrinia.features.userengagement.facebook.FacebookLoginResult.Success as AccountInfo
import com.garrinia.vpcore.validation.model.error.ThirdPartyAuthenticationException
import java.util.Locale

internal sealed interface StepFormCommand {
    data class ShowUnhandledError(val error: Throwable) : StepFormCommand

    /**
     * Has the same two fields as LoginStepEvent.ThirdPartyAuthenticationFailed, so that event's
     * values can be copied across unchanged.
     */
    data class ShowThirdPartyAuthenticationError(
        val error: ThirdPartyAuthenticationException,
        val accountInfo: AccountInfo
    ) : StepFormCommand

    data object Cancel : StepFormCommand

    /**
     * Has the same promptForUpdate flag as LoginSucceeded and RegistrationSucceeded.
     */
    data class Continue(val promptForUpdate: Boolean) : StepFormCommand

    data class RecreateActivity(val locale: Locale) : StepFormCommand
}
