/*
 * Shows the CRM opt-in screen, sends the user's choice to CrmOptInViewModel and closes itself once
 * that call succeeds. onCreate injects dependencies, sets up the error handler, subscribes to the
 * view model's result and attaches the button listeners. Each click records a tracking event and
 * then asks the view model to opt out or opt in. The resulting ActionState stream then shows the
 * progress bar, opens the error dialog or finishes the activity.
 */
package com.dornero.features.userengagement.welcome.ui

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.dornero.features.userengagement.welcome.databinding.CrmOptInBinding
import com.dornero.features.userengagement.welcome.databinding.CrmOptInButtonsBinding
import com.dornero.features.userengagement.welcome.domain.tracking.CrmOptInTracker
import com.dornero.features.userengagement.welcome.presentation.ActionState
import com.dornero.features.userengagement.welcome.presentation.CrmOptInViewModel
import com.dornero.features.userengagement.welcome.ui.di.WelcomeComponentImpl
import com.garrinia.app.initializers.member.MemberInitializer
import com.garrinia.core.base.viewmodel.ProviderViewModelFactory
import com.garrinia.core.utils.kotlinx.android.arch.lifecycle.getViewModel
import com.garrinia.core.utils.kotlinx.android.view.hide
import com.garrinia.core.utils.kotlinx.android.view.show
import com.garrinia.features.base.BaseActivity
import com.garrinia.features.launcher.LaunchErrorHandler
import javax.inject.Inject
import timber.log.Timber

/**
 * Activity handling the user's CRM opt-in.
 */
internal class CrmOptInActivity : BaseActivity() {

    @Inject
    lateinit var viewModelFactory: ProviderViewModelFactory<CrmOptInViewModel>

    @Inject
    lateinit var generalErrorDialogHandler: LaunchErrorHandler

    @Inject
    lateinit var eventTracker: CrmOptInTracker

    /**
     * Built on first access, which only happens in onCreate after injectDependencies; reading the
     * lateinit viewModelFactory before injection would throw.
     */
    private val viewModel: CrmOptInViewModel by lazy {
        getViewModel(CrmOptInViewModel::class.java, viewModelFactory)
    }

    private lateinit var binding: CrmOptInBinding
    private lateinit var buttonsBinding: CrmOptInButtonsBinding

    private fun injectDependencies() {
        WelcomeComponentImpl.builder()
            .memberComponent(MemberInitializer.component())
            .build()
            .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so every @Inject field is set before any later step
        // in onCreate reads it.
        injectDependencies()
        super.onCreate(savedInstanceState)
        binding = CrmOptInBinding.inflate(layoutInflater)
        // The buttons live inside the inflated root, so a second binding is attached to the same
        // view tree instead of inflating another layout.
        buttonsBinding = CrmOptInButtonsBinding.bind(binding.root)
        setContentView(binding.root)

        // Errors the handler does not recognise are logged and end the screen, and cancelling the
        // error dialog also ends it.
        generalErrorDialogHandler.setOnUnknownError { unhandledError: Throwable ->
            Timber.e(unhandledError)
            finish()
        }

        generalErrorDialogHandler.setOnCancel { finish() }

        viewModel.getResult.observe(this, Observer { renderState(it) })
        buttonsBinding.primaryButton.setOnClickListener { onPrimaryButtonClick(it) }
        buttonsBinding.secondaryButton.setOnClickListener { onSecondaryButtonClick(it) }
        eventTracker.trackScreenView()
    }

    override fun onBackPressed() {
        eventTracker.trackBackPressed()
        super.onBackPressed()
    }

    /**
     * The primary button opts the user out and the secondary one opts them in; each tracks the
     * click before calling the view model.
     */
    private fun onPrimaryButtonClick(view: View) {
        eventTracker.trackOptOutClick()
        viewModel.optOut()
    }

    private fun onSecondaryButtonClick(view: View) {
        eventTracker.trackOptInClick()
        viewModel.optIn()
    }


    /**
     * On Error the spinner is hidden before the dialog so it does not stay visible behind it;
     * Success closes the screen without any further UI.
     */
    private fun renderState(actionState: ActionState<Unit>) {
        when (actionState) {
            is ActionState.Error -> {
                binding.progressBar.hide()
                generalErrorDialogHandler.handleError(this@CrmOptInActivity, actionState.cause)
            }
            is ActionState.Loading -> {
                binding.progressBar.show()
            }
            is ActionState.Success -> finish()
        }
    }
}
