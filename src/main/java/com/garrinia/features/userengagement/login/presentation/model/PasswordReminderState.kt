package com.garrinia.features.userengagement.login.presentation.model

import androidx.annotation.StringRes

/**
 * What the forgotten password dialog shows while the reminder is sent.
 */
sealed class PasswordReminderState {

    object PasswordReminderLoadingState : PasswordReminderState()

    object PasswordReminderSuccessState : PasswordReminderState()

    /** [message] is the translated text to show under the email field. */
    data class PasswordReminderErrorState(@StringRes val message: Int) : PasswordReminderState()
}
