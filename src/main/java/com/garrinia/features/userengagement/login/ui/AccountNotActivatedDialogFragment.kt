/*
 * Shows a dialog for an account that is not yet activated, with two actions. The user can resend
 * the activation mail to the email from the link parameter, or replace that email with one they
 * type. A typed email is checked locally first, and only a well-formed one reaches the view model;
 * otherwise the field shows an error that clears on the next edit. Both actions report through the
 * same view model state stream, which drives a loading view and a banner added lazily to the top
 * of the dialog. Injection runs in onViewCreated, before the lazy view model is first read.
 */
package com.garrinia.features.userengagement.login.ui

import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import com.dornero.kawaui.atom.notification.KawaUiNotification
import com.dornero.kawaui.atom.notification.NotificationStyle
import com.dornero.router.features.userengagement.login.AccountNotActivatedParameter
import com.dornero.vpcore.route.requireLinkParameter
import com.garrinia.app.ApplicationComponentHolder
import com.garrinia.core.base.Resource
import com.garrinia.core.base.viewmodel.ProviderViewModelFactory
import com.garrinia.core.utils.kotlinx.android.arch.lifecycle.provideViewModel
import com.garrinia.core.utils.kotlinx.android.view.addAfterTextChangedListener
import com.garrinia.core.utils.kotlinx.android.view.hide
import com.garrinia.core.utils.kotlinx.android.view.setOnImeActionListener
import com.garrinia.core.utils.kotlinx.android.view.show
import com.garrinia.features.userengagement.login.R
import com.garrinia.features.userengagement.login.databinding.FragmentAccountNotActivatedBinding
import com.garrinia.features.userengagement.login.presentation.AccountActivationViewModel
import com.garrinia.features.userengagement.login.presentation.model.ActivationMailState
import com.garrinia.features.userengagement.login.presentation.model.ActivationMailState.ActivationMailErrorState
import com.garrinia.features.userengagement.login.presentation.model.ActivationMailState.ActivationMailLoadingState
import com.garrinia.features.userengagement.login.presentation.model.ActivationMailState.ActivationMailSuccessState
import com.garrinia.features.userengagement.login.ui.di.AccountDialogComponentImpl
import com.garrinia.ui.common.MaterialBindingDialogFragment
import com.garrinia.vpcore.tracking.mixpanel.MixpanelTracker
import javax.inject.Inject

class AccountNotActivatedDialogFragment : MaterialBindingDialogFragment<FragmentAccountNotActivatedBinding>() {
    @Inject
    lateinit var viewModelFactory: ProviderViewModelFactory<AccountActivationViewModel>

    /**
     * Lazy so that viewModelFactory, a lateinit, is read only after the injection in
     * onViewCreated.
     */
    private val viewModel by lazy { provideViewModel(AccountActivationViewModel::class.java, viewModelFactory) }
    /**
     * Holds the email the account uses now. It is sent as the old address in a change request.
     */
    private val loginRouter: AccountNotActivatedParameter by lazy { requireLinkParameter() }

    // Inserted as the first child of the dialog root
    private val notification: KawaUiNotification by lazy {
        // Created and inserted only on the first success or error, so a dialog that never gets a
        // result has no banner view.
        KawaUiNotification(requireContext()).also {
            binding.root.addView(it, 0, ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
        }
    }

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentAccountNotActivatedBinding {
        return FragmentAccountNotActivatedBinding::inflate
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Must run before super.onViewCreated and before any viewModel access, or reading the
        // lateinit factory throws.
        AccountDialogComponentImpl.builder()
            .applicationComponent(ApplicationComponentHolder.component)
            .build()
            .inject(this)
        super.onViewCreated(view, savedInstanceState)

        // Appends a space and the current email to the layout's description, so "Text" becomes
        // "Text <email>".
        binding.textviewDescription.text =
            "${binding.textviewDescription.text} ${loginRouter.email}"

        // The field must wrap an EditText, or the !! throws. The keyboard action runs the same
        // validation as the send button.
        binding.textfieldNewEmail.editText!!.setOnImeActionListener { sendActivationEmail() }
        // Clearing the error on each edit removes the invalid-email message as soon as the user
        // starts correcting it.
        binding.textfieldNewEmail.editText!!.addAfterTextChangedListener {
            binding.textfieldNewEmail.error = null
        }

        binding.buttonSendEmail.setOnClickListener(::onSendEmailClicked)
        binding.buttonActivateAccount.setOnClickListener(::onActivateClicked)

        viewModel.getState().observe(this, ::onStateChanged)
        // Tracked only on first creation, not after recreation from saved state.
        if (savedInstanceState == null) {
            MixpanelTracker.MixpanelEvent.pageView("Inactive account").track(requireContext())
        }
    }

    private fun onSendEmailClicked(
        view: View
    ) {
        sendActivationEmail()
    }

    private fun onActivateClicked(
        view: View
    ) {
        reactivateAccount()
    }

    private fun onStateChanged(resource: Resource<ActivationMailState>) {
        // Both the change-mail and the resend requests end here, so both share one loading view
        // and banner. A resource without data changes nothing.
        val state = resource.data ?: return
        when {
            state is ActivationMailErrorState -> showError(state.error)
            // The loading view stays up until a success or error state hides it.
            state == ActivationMailLoadingState -> binding.loading.root.show()
            state == ActivationMailSuccessState -> showActivationSuccess()
        }
    }

    private fun showActivationSuccess() {
        // Hides the loading view, then shows the success banner; the first call also creates and
        // inserts it.
        binding.loading.root.hide()
        notification.show(
            R.string.mobile_prelogin_inactiveaccount_alert_confirm_activation_text,
            NotificationStyle.SUCCESS
        )
    }

    private fun showError(error: Throwable) {
        // Every failure gets the same generic unknown-error text after the loading view is hidden.
        binding.loading.root.hide()
        notification.show(
            R.string.mobile_global_errors_alert_unknown_error_text,
            NotificationStyle.ERROR
        )
    }

    private fun sendActivationEmail() {
        val email = binding.textfieldNewEmail.text
        if (email.isNotBlank() && Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            // Passes the current email and the new one. The outcome arrives through
            // onStateChanged.
            viewModel.changeActivationMail(loginRouter.email, email)
        } else {
            binding.textfieldNewEmail.setTranslatableErrorRes(R.string.mobile_global_controls_alert_invalid_email_text)
        }
    }

    private fun reactivateAccount() {
        // Resends to the linked email and ignores whatever is typed in the new-email field.
        viewModel.sendActivationMail(loginRouter.email)
    }
}
