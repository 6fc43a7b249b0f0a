/*
 * Each field event overwrites one stored string, and the save click either posts a local mismatch
 * error or starts the password request. The request runs on the IO scheduler and its response code
 * is mapped to a state there; the state is posted on the main thread. A failed request becomes an
 * UnknownException that wraps the throwable. The success dialog's closing comes back as an event
 * and turns into ClosedState.
 */
package com.dornero.features.account

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dornero.features.postsales.personal.data.revamp.abstraction.UpdatePasswordException
import com.dornero.features.postsales.personal.data.revamp.presentation.vm.EditPasswordScreenEvent
import com.garrinia.core.base.scheduler.SchedulersProvider
import com.garrinia.core.base.viewmodel.BaseViewModel
import javax.inject.Inject

/**
 * The password form's state from its events: save checks that the new password and its confirmation match, then
 * sends the old and the new password to the member's password call.
 */
class AccountPasswordViewModel @Inject constructor(
    private val accountService: AccountRetrofitService,
    schedulers: SchedulersProvider
) : BaseViewModel(schedulers) {

    private val mutableState = MutableLiveData<ViewState>()
    val state: LiveData<ViewState> = mutableState

    /**
     * Start empty: a field the member never edits is sent as an empty string.
     */
    private var oldPassword = ""
    private var newPassword = ""
    private var confirmationPassword = ""

    fun onEvent(event: EditPasswordScreenEvent) {
        when (event) {
            is EditPasswordScreenEvent.OnOldPasswordChange -> oldPassword = event.oldPassword
            is EditPasswordScreenEvent.OnNewPasswordChange -> newPassword = event.newPassword
            is EditPasswordScreenEvent.OnConfirmationPasswordChange -> confirmationPassword = event.confirmationPassword
            EditPasswordScreenEvent.OnSaveClick -> save()
            EditPasswordScreenEvent.OnSuccessDialogClosed -> mutableState.value = ViewState.ClosedState
        }
    }

    private fun save() {
        // Example: new "abc" and confirmation "abd" post PasswordsNotMatching and send nothing;
        // two empty fields are equal and are sent.
        if (newPassword != confirmationPassword) {
            mutableState.value = ViewState.ErrorState(UpdatePasswordException.PasswordsNotMatching)
            return
        }
        // LiveData.value needs the main thread: observeOn brings the result back to it, and
        // doOnSubscribe sets SavingState on the thread that subscribes, which is the click's.
        val disposable = accountService.updatePassword(UpdatePasswordRequest(oldPassword, newPassword))
            .subscribeOn(ioThread)
            .map { toState(it) }
            .observeOn(mainThread)
            .doOnSubscribe { mutableState.value = ViewState.SavingState }
            .subscribe({ mutableState.value = it }, { mutableState.value = ViewState.ErrorState(UpdatePasswordException.UnknownException(it)) })
        // Registers the request with the base view model's disposables.
        addDisposable(disposable)
    }

    /**
     * A null or unlisted code falls to else and becomes an UnknownException without a cause, which
     * the fragment shows as the generic dialog.
     */
    private fun toState(response: UpdatePasswordResponse): ViewState = when (response.resultCode) {
        "SUCCESS" -> ViewState.SavedState
        "OLD_PASSWORD_NOT_VALID" -> ViewState.ErrorState(UpdatePasswordException.OldPasswordNotValid)
        "NEW_PASSWORD_NOT_VALID" -> ViewState.ErrorState(UpdatePasswordException.NewPasswordNotValid)
        "PASSWORD_RULE_NOT_MATCHED" -> ViewState.ErrorState(UpdatePasswordException.PasswordRuleNotMatched)
        else -> ViewState.ErrorState(UpdatePasswordException.UnknownException())
    }

    /**
     * ErrorState is the only state with data, the refusal; the other states are singletons the
     * fragment matches directly.
     */
    sealed class ViewState {
        object SavingState : ViewState()

        object SavedState : ViewState()

        class ErrorState(val error: UpdatePasswordException) : ViewState()

        object ClosedState : ViewState()
    }
}
