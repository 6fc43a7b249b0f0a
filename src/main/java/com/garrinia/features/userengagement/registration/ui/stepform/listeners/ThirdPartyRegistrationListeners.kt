package com.garrinia.features.userengagement.registration.ui.stepform.listeners

import android.os.Bundle
import android.view.View
import androidx.core.content.IntentCompat
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.ViewModelProvider
import com.dornero.kawaui.atom.checkbox.KawaUiCheckbox
import com.dornero.kawaui.atom.textinput.KawaUiTextInput
import com.dornero.kawaui.atom.textview.KawaUiTextView
import com.dornero.router.features.userengagement.registration.RegistrationParameter
import com.dornero.vpcore.route.RouteBundles
import com.garrinia.R
import com.garrinia.dialogs.LoadingDialog
import com.garrinia.features.userengagement.registration.presentation.viewmodel.RegistrationViewModel
import com.garrinia.features.userengagement.registration.ui.stepform.ThirdPartyRegistrationActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The screen's view model: the one its `by viewModels` holds. */
private val ThirdPartyRegistrationActivity.registrationViewModel: RegistrationViewModel
    get() = ViewModelProvider(this, viewModelFactory)[RegistrationViewModel::class.java]

/**
 * Hands the third party's member data (the screen's [RegistrationParameter]) to the view model, then writes
 * the terms of sale text, with the member's name and email, in whichever of [cgvCheckbox] and [cgvMessage]
 * is shown.
 */
class RegistrationUiUpdate(
    private val activity: ThirdPartyRegistrationActivity,
    private val isVisibleCurrentUI: Boolean,
    private val cgvCheckbox: KawaUiCheckbox,
    private val cgvMessage: KawaUiTextView,
    @Suppress("unused") private val completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = activity.registrationViewModel
        val parameter = IntentCompat.getParcelableExtra(
            activity.intent, RouteBundles.DEEPLINK_EXTRA, RegistrationParameter::class.java
        )
        viewModel.start(parameter?.facebookUserData)
        viewModel.member.collect { member ->
            if (member == null) return@collect
            val text = activity.getString(
                R.string.third_party_registration_cgv,
                member.getFirstName().orEmpty(),
                member.getEmail().orEmpty()
            )
            if (isVisibleCurrentUI) cgvCheckbox.text = text else cgvMessage.text = text
        }
    }
}

/** "Validate": registers the member with the opt-ins and the sponsorship code chosen. */
class ValidateClickListener(
    private val activity: ThirdPartyRegistrationActivity,
    private val optOutCrm: KawaUiCheckbox,
    private val partnerOptIn: KawaUiCheckbox,
    private val sponsorship: KawaUiTextInput
) : View.OnClickListener {
    override fun onClick(view: View) {
        LoadingDialog.show(activity)
        activity.registrationViewModel.register(
            crmOptOut = optOutCrm.isShownAndChecked(),
            partnerOptIn = partnerOptIn.isChecked,
            sponsorshipCode = sponsorship.editText.text?.toString()
        )
    }

    private fun KawaUiCheckbox.isShownAndChecked() = visibility == View.VISIBLE && isChecked
}

/** The registration's result is handled: the view model lets the app go on. */
class RegistrationResultListener(private val activity: ThirdPartyRegistrationActivity) {
    fun onRegistrationHandled(customerId: Int, panelistId: String?) {
        activity.registrationViewModel.onRegistrationHandled()
    }
}

/** Either button of the general error dialog closes the sign-up. */
class GeneralErrorListener(private val activity: ThirdPartyRegistrationActivity) : Runnable {
    override fun run() = activity.finish()
}

/** The redirection dialog answered: the member goes to the other site, so this sign-up closes. */
class RedirectionResultListener(private val activity: ThirdPartyRegistrationActivity) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) = activity.finish()
}
