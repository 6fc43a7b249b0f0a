/*
 * Runs a two-step email opt-in. The first step offers a one-tap daily subscription or a later
 * button, and the later button flips to a second step where the user picks a frequency from radio
 * buttons and confirms it. Either path ends in EmailOptInViewModel.updateEmailOptIn. The observed
 * ActionState then shows the spinner, opens the error dialog or finishes the activity. Every user
 * action and the step change are also reported to EmailOptInTracker.
 */
package com.dornero.features.userengagement.welcome.ui

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.dornero.features.userengagement.welcome.data.model.EmailOptInFrequency
import com.dornero.features.userengagement.welcome.databinding.EmailOptInBinding
import com.dornero.features.userengagement.welcome.databinding.EmailOptInStep1Binding
import com.dornero.features.userengagement.welcome.databinding.EmailOptInStep2Binding
import com.dornero.features.userengagement.welcome.domain.tracking.EmailOptInTracker
import com.dornero.features.userengagement.welcome.presentation.ActionState
import com.dornero.features.userengagement.welcome.presentation.EmailOptInViewModel
import com.dornero.features.userengagement.welcome.ui.di.WelcomeComponentImpl
import com.dornero.kawaui.atom.radio.KawaUiRadioGroup2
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
 * Activity letting the user choose an email opt-in frequency.
 */
internal class EmailOptInActivity : BaseActivity() {

    @Inject
    lateinit var viewModelFactory: ProviderViewModelFactory<EmailOptInViewModel>

    @Inject
    lateinit var generalErrorDialogHandler: LaunchErrorHandler

    @Inject
    lateinit var eventTracker: EmailOptInTracker

    /**
     * Created lazily so it is not built before injection has set viewModelFactory.
     */
    private val viewModel by lazy { getViewModel(EmailOptInViewModel::class.java, viewModelFactory) }

    private lateinit var binding: EmailOptInBinding
    private lateinit var step1Binding: EmailOptInStep1Binding
    private lateinit var step2Binding: EmailOptInStep2Binding

    private fun injectDependencies() {
        WelcomeComponentImpl.builder()
            .memberComponent(MemberInitializer.component())
            .build()
            .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must come before super.onCreate and before the lazy viewModel is read; otherwise the
        // lateinit fields would be read while still uninitialised.
        injectDependencies()
        super.onCreate(savedInstanceState)
        binding = EmailOptInBinding.inflate(layoutInflater)
        // Both step bindings are bound to the same inflated root, so the views of both step
        // layouts must be inside it.
        step1Binding = EmailOptInStep1Binding.bind(binding.root)
        step2Binding = EmailOptInStep2Binding.bind(binding.root)
        setContentView(binding.root)

        generalErrorDialogHandler.setOnUnknownError { unhandledError: Throwable ->
            Timber.e(unhandledError)
            finish()
        }
        generalErrorDialogHandler.setOnCancel { finish() }

        viewModel.getResult.observe(this, Observer { renderState(it) })

        step1Binding.dailyButton.setOnClickListener { onDailyOptInClick(it) }
        step1Binding.laterButton.setOnClickListener { onLaterClick(it) }
        step2Binding.confirmButton.setOnClickListener { onConfirmClick(it) }
        // This is the only place the confirm button is enabled, so it becomes usable after the
        // first radio selection and stays enabled afterwards.
        step2Binding.radioGroup.setOnCheckedChangeListener(object : KawaUiRadioGroup2.OnCheckedChangeListener {
            override fun onCheckedChanged(group: KawaUiRadioGroup2, checkedId: Int) {
                step2Binding.confirmButton.isEnabled = true
            }
        })

        eventTracker.trackScreenView()
    }

    override fun onBackPressed() {
        eventTracker.trackBackPressed()
        super.onBackPressed()
    }

    private fun onDailyOptInClick(view: View) {
        eventTracker.trackDailyClick()
        viewModel.updateEmailOptIn(EmailOptInFrequency.DAILY)
    }

    private fun onLaterClick(view: View) {
        eventTracker.trackLaterClick()
        eventTracker.trackFrequencyStepView()
        // Moves the flipper to its second child (index 1) without calling the view model, so
        // nothing is saved until the user confirms a frequency.
        binding.viewFlipper.displayedChild = 1
    }

    private fun onConfirmClick(view: View) {
        // Each radio button's tag must match the name of an EmailOptInFrequency constant exactly:
        // a tag of "DAILY" gives EmailOptInFrequency.DAILY, while any other text makes valueOf
        // throw IllegalArgumentException.
        val selectedRadioButtonTag = findViewById<View>(step2Binding.radioGroup.checkedId).tag.toString()
        val selectedFrequency = EmailOptInFrequency.valueOf(selectedRadioButtonTag)
        eventTracker.trackFrequencySelected(selectedFrequency)
        viewModel.updateEmailOptIn(selectedFrequency)
    }

    /**
     * Success from either path closes the activity. On Error the spinner is hidden and the flipper
     * keeps its current step, so the user can try again.
     */
    private fun renderState(actionState: ActionState<Unit>) {
        when (actionState) {
            is ActionState.Error -> {
                binding.progressBar.hide()
                generalErrorDialogHandler.handleError(this@EmailOptInActivity, actionState.cause)
            }
            is ActionState.Loading -> binding.progressBar.show()
            is ActionState.Success -> finish()
        }
    }
}
