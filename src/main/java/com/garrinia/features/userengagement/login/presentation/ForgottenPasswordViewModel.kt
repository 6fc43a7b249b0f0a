/*
 * Handles the forgotten-password form: it checks the email format, asks
 * SendPasswordReminderUseCase to send a reminder, and publishes loading, success or error states
 * on LiveData. Error states carry string resource ids rather than exceptions, so the view only has
 * to show the referenced text.
 */
package com.garrinia.features.userengagement.login.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.garrinia.R
import com.garrinia.core.base.scheduler.SchedulersProvider
import com.garrinia.core.base.viewmodel.BaseViewModel
import com.garrinia.features.userengagement.login.domain.usecase.SendPasswordReminderUseCase
import com.garrinia.features.userengagement.login.presentation.model.PasswordReminderState
import com.garrinia.features.userengagement.login.presentation.model.PasswordReminderState.PasswordReminderErrorState
import com.garrinia.features.userengagement.login.presentation.model.PasswordReminderState.PasswordReminderLoadingState
import com.garrinia.features.userengagement.login.presentation.model.PasswordReminderState.PasswordReminderSuccessState
import com.garrinia.utils.RegexUtils

import kotlinx.coroutines.launch

class ForgottenPasswordViewModel(
        private val sendPasswordReminderUseCase: SendPasswordReminderUseCase,
        schedulersProvider: SchedulersProvider
) : BaseViewModel(schedulersProvider) {

    private val state = MutableLiveData<PasswordReminderState>()

    fun getState() : LiveData<PasswordReminderState> {
        return state
    }

    fun sendPasswordReminder(email: String) = scope.launch {
        state.value = PasswordReminderLoadingState
        // Validation runs after the loading state is posted, so a badly formatted address produces
        // loading and then the wrong-format error, and no request is sent.
        if(!isEmailValid(email)) {
            state.value = PasswordReminderErrorState(R.string.mobile_prelogin_subsciption_error_email_wrong_format)
            return@launch
        }
        try {
            sendPasswordReminderUseCase.sendPasswordReminder(email)
            state.value = PasswordReminderSuccessState
        } catch (e: Throwable) {
            state.value = PasswordReminderErrorState(R.string.mobile_global_errors_alert_unknown_error_text)
        }
    }

    fun isEmailValid(email: String?) = RegexUtils.EMAIL_PATTERN.matcher(email).matches()
}
