/*
 * Asks for the account email and sends the password reminder there through the view model. The
 * dialog renders each PasswordReminderState it observes. Loading shows the spinner and locks both
 * buttons. An error is shown on the email field. The first success flips the root to the
 * confirmation page, where the resend button sends again. The view binding lives only between
 * onCreateView and onDestroyView, and each of the three send paths reads the email from it.
 */
package com.garrinia.features.userengagement.login.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import com.dornero.router.features.userengagement.login.ForgotPasswordArgs
import com.dornero.vpcore.route.getParameter
import com.garrinia.R
import com.garrinia.app.ApplicationComponentHolder
import com.garrinia.core.base.viewmodel.ProviderViewModelFactory
import com.garrinia.core.utils.kotlinx.android.view.setOnImeActionListener
import com.garrinia.features.userengagement.login.databinding.DialogForgottenPasswordBinding
import com.garrinia.features.userengagement.login.domain.tracking.PasswordRecoveryTracker
import com.garrinia.features.userengagement.login.presentation.ForgottenPasswordViewModel
import com.garrinia.features.userengagement.login.presentation.model.PasswordReminderState
import com.garrinia.features.userengagement.login.ui.di.LoginComponentImpl
import javax.inject.Inject

/**
 * The forgotten password dialog (ForgotPasswordRoute): the member enters the email, prefilled
 * with the one typed on the login screen, and the password reminder is sent there; the
 * confirmation then offers to send it again.
 */
class ForgottenPasswordDialog : DialogFragment() {

    @Inject
    lateinit var viewModelFactory: ProviderViewModelFactory<ForgottenPasswordViewModel>

    @Inject
    lateinit var tracker: PasswordRecoveryTracker

    private val viewModel: ForgottenPasswordViewModel by viewModels { viewModelFactory }

    /**
     * Set in onCreateView and cleared in onDestroyView; it is null whenever the view does not
     * exist, so code outside that window must not use it.
     */
    private var binding: DialogForgottenPasswordBinding? = null

    /**
     * The root shows one child at a time; index 1 is the confirmation page, index 0 the email
     * form.
     */
    private val isShowingConfirmation: Boolean
        get() = binding?.root?.displayedChild == 1

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so viewModelFactory is set before the lazy
        // viewModel can be read in onViewCreated.
        LoginComponentImpl.builder()
            .applicationComponent(ApplicationComponentHolder.component)
            .build()
            .inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        DialogForgottenPasswordBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding!!
        binding.forgottenPasswordTitle.setTranslatableRes(R.string.login_forgotten_password_title)
        binding.forgottenPasswordSend.setTranslatableRes(R.string.login_forgotten_password_send)
        binding.forgottenPasswordResend.setTranslatableRes(R.string.login_forgotten_password_resend)
        // The email is prefilled only on first creation; after recreation the field keeps the text
        // the member had typed.
        if (savedInstanceState == null) {
            arguments?.getParameter<ForgotPasswordArgs?>()?.email?.let {
                binding.forgottenPasswordEmail.editText!!.setText(it)
            }
        }
        // The keyboard action sends without a tracking event, unlike the two buttons.
        binding.forgottenPasswordEmail.editText!!.setOnImeActionListener { sendReminder() }
        binding.forgottenPasswordSend.setOnClickListener {
            tracker.trackReinitializePassword()
            sendReminder()
        }
        binding.forgottenPasswordResend.setOnClickListener {
            tracker.trackSendAnotherEmail()
            sendReminder()
        }
        // Bound to the view lifecycle, so render stops with the view and starts again with the
        // latest state when the view is recreated.
        viewModel.getState().observe(viewLifecycleOwner, ::render)
        // Counted only on first creation, not after recreation.
        if (savedInstanceState == null) tracker.trackEmailInputShown()
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    private fun sendReminder() {
        // Sends whatever the field holds at that moment, so a resend uses the email as currently
        // typed.
        viewModel.sendPasswordReminder(binding!!.forgottenPasswordEmail.text)
    }

    private fun render(state: PasswordReminderState) {
        // Returns without rendering if the view is already gone.
        val binding = binding ?: return
        val loading = state is PasswordReminderState.PasswordReminderLoadingState
        // While loading, the spinner shows and both send buttons are disabled, so a second request
        // cannot start until the state changes.
        binding.forgottenPasswordLoading.isVisible = loading
        binding.forgottenPasswordSend.isEnabled = !loading
        binding.forgottenPasswordResend.isEnabled = !loading
        when (state) {
            is PasswordReminderState.PasswordReminderErrorState ->
                binding.forgottenPasswordEmail.setTranslatableErrorRes(state.message)
            // Only the first success switches pages and is tracked. A later success, after a
            // resend, leaves the confirmation page as it is and sends no second event.
            PasswordReminderState.PasswordReminderSuccessState -> if (!isShowingConfirmation) {
                binding.forgottenPasswordEmail.error = null
                // The confirmation names the email currently in the field, inserted into the
                // translated text.
                binding.forgottenPasswordConfirmation.text = getString(
                    R.string.login_forgotten_password_confirmation,
                    binding.forgottenPasswordEmail.text
                )
                binding.root.showNext()
                tracker.trackEmailSentShown()
            }
            PasswordReminderState.PasswordReminderLoadingState -> Unit
        }
    }
}
