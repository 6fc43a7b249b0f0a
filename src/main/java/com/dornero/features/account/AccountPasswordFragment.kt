/*
 * Forwards each field edit and the save click to the view model as events, and redraws the whole
 * form from each state the view model's LiveData posts. Each state first hides the loading
 * indicator and clears all field errors, then shows the spinner, the success dialog, a refusal on
 * its field or the unknown-error dialog, or leaves on ClosedState. The flag for the unknown-error
 * dialog is saved with the instance state, because LiveData hands the last state again to a
 * recreated view. viewModelFactory is lateinit, so inject has to run before onViewCreated reads
 * it.
 */
package com.dornero.features.account

import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.ViewModelProvider
import com.dornero.features.account.AccountPasswordViewModel.ViewState
import com.dornero.features.account.di.AccountComponentProvider
import com.dornero.features.postsales.personal.data.revamp.abstraction.UpdatePasswordException
import com.dornero.features.postsales.personal.data.revamp.presentation.vm.EditPasswordScreenEvent
import com.garrinia.core.base.viewmodel.ProviderViewModelFactory
import com.garrinia.features.base.BaseFragment
import com.garrinia.features.shared.LoadingIndicator
import javax.inject.Inject

/**
 * The password form over the personal data: a refusal shows on its field, a saved password a dialog whose closing
 * returns to the personal data.
 */
class AccountPasswordFragment : BaseFragment(R.layout.fragment_account_password) {
    @Inject
    lateinit var viewModelFactory: ProviderViewModelFactory<AccountPasswordViewModel>

    /**
     * True once the unknown-error dialog was dismissed; it keeps a redelivered ErrorState, for
     * example after rotation, from reopening a dialog the member already closed.
     */
    private var unknownErrorClosed = false

    override fun inject() {
        AccountComponentProvider.getComponent(lifecycle).inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Restored before observing, since the observer gets the last state again once the view
        // starts and the check below needs the restored value.
        savedInstanceState?.let { unknownErrorClosed = it.getBoolean(KEY_UNKNOWN_ERROR_CLOSED) }
        // Scoped to the fragment, so the view model and the passwords it holds outlive a
        // configuration change.
        val viewModel = ViewModelProvider(this, viewModelFactory).get(AccountPasswordViewModel::class.java)
        val oldPassword = view.findViewById<EditText>(R.id.account_password_old_txt)
        val newPassword = view.findViewById<EditText>(R.id.account_password_new_txt)
        val confirmation = view.findViewById<EditText>(R.id.account_password_confirmation_txt)
        // Each change sends the full field text; the view model keeps only the latest value of
        // each field.
        oldPassword.doAfterTextChanged { viewModel.onEvent(EditPasswordScreenEvent.OnOldPasswordChange(it.toString())) }
        newPassword.doAfterTextChanged { viewModel.onEvent(EditPasswordScreenEvent.OnNewPasswordChange(it.toString())) }
        confirmation.doAfterTextChanged { viewModel.onEvent(EditPasswordScreenEvent.OnConfirmationPasswordChange(it.toString())) }
        view.findViewById<View>(R.id.account_password_save_btn).setOnClickListener { viewModel.onEvent(EditPasswordScreenEvent.OnSaveClick) }
        viewModel.state.observe(viewLifecycleOwner) { state ->
            LoadingIndicator.hide()
            // Reset on every state so nothing from the previous attempt lingers: an error fixed on
            // one field disappears when the next state arrives.
            listOf(oldPassword, newPassword, confirmation).forEach { it.error = null }
            // Any state other than an unknown error rearms the dialog; for example SavingState on
            // a retry clears the flag, so a second unknown error shows its dialog again.
            if ((state as? ViewState.ErrorState)?.error !is UpdatePasswordException.UnknownException) unknownErrorClosed = false
            when (state) {
                ViewState.SavingState -> LoadingIndicator.show(requireContext())
                // Closing the dialog, by OK or by back, sends OnSuccessDialogClosed, which comes
                // back as ClosedState and leaves the screen.
                ViewState.SavedState -> AlertDialog.Builder(requireContext())
                    .setMessage(getTranslation(R.string.mobile_menu_account_bubble_alert_password_modified))
                    .setPositiveButton(getTranslation(R.string.mobile_global_controls_button_ok), null)
                    .setOnDismissListener { viewModel.onEvent(EditPasswordScreenEvent.OnSuccessDialogClosed) }
                    .show()
                ViewState.ClosedState -> parentFragmentManager.popBackStack()
                is ViewState.ErrorState -> when (state.error) {
                    // Each refusal goes on the field it concerns; the rule and the format refusals
                    // both land on the new password.
                    UpdatePasswordException.OldPasswordNotValid -> oldPassword.error = getTranslation(R.string.mobile_menu_account_text_new_password_error01)
                    UpdatePasswordException.PasswordRuleNotMatched -> newPassword.error = getTranslation(R.string.mobile_menu_account_error_nb_car)
                    UpdatePasswordException.NewPasswordNotValid -> newPassword.error = getTranslation(R.string.mobile_prelogin_subsciption_error_password_wrong_format)
                    // Posted by the view model itself, before any request, when the new password
                    // and its confirmation differ.
                    UpdatePasswordException.PasswordsNotMatching -> confirmation.error = getTranslation(R.string.mobile_menu_account_error_not_same)
                    is UpdatePasswordException.UnknownException -> if (!unknownErrorClosed) AlertDialog.Builder(requireContext())
                        .setTitle(getTranslation(R.string.mobile_menu_account_error_new_password_title))
                        .setMessage(getTranslation(R.string.mobile_menu_account_error_new_password_text))
                        .setPositiveButton(getTranslation(R.string.mobile_global_controls_button_ok), null)
                        .setOnDismissListener { unknownErrorClosed = true }
                        .show()
                }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The view model's state survives recreation on its own, but this flag does not, so it is
        // written here and read in onViewCreated.
        outState.putBoolean(KEY_UNKNOWN_ERROR_CLOSED, unknownErrorClosed)
    }

    companion object {
        /**
         * Bundle key shared by onSaveInstanceState and onViewCreated.
         */
        private const val KEY_UNKNOWN_ERROR_CLOSED = "unknown_error_closed"

        fun newInstance() = AccountPasswordFragment()
    }
}
