/*
 * Screen where a user confirms a third-party registration by ticking consent boxes, optionally
 * entering a sponsorship code and pressing validate. onCreate uses the configured site id to
 * choose which consent views appear. It hands checkbox and input reading to ValidateClickListener,
 * and screen refreshing to a RegistrationUiUpdate coroutine. The view model replies through
 * one-shot effects, which this activity turns into app launch, dialogs, the country selector
 * fragment or a call to the result delegate. The redirection dialog's answer comes back through a
 * fragment result listener.
 */
package com.garrinia.features.userengagement.registration.ui.stepform

import com.dornero.features.catalogdiscovery.commonviews.GeneralErrorDialogHandler
import com.dornero.features.userengagement.startup.StartupAppLauncher
import com.garrinia.features.userengagement.registration.presentation.viewmodel.RegistrationEffect
import com.garrinia.features.userengagement.registration.presentation.viewmodel.RegistrationViewModel
import com.garrinia.features.userengagement.registration.presentation.delegate.RegistrationResultDelegate
import com.garrinia.core.base.viewmodel.ViewModelFactoryProvider
import com.garrinia.features.userengagement.registration.ui.stepform.listeners.GeneralErrorListener
import com.garrinia.features.userengagement.registration.ui.stepform.listeners.RedirectionResultListener
import com.garrinia.features.userengagement.registration.ui.stepform.listeners.RegistrationResultListener
import com.garrinia.features.userengagement.registration.ui.stepform.listeners.RegistrationUiUpdate
import com.garrinia.features.userengagement.registration.ui.stepform.listeners.ValidateClickListener
import com.garrinia.app.injection.ComponentProvider as ApplicationComponentProvider
import com.garrinia.features.userengagement.registration.ui.stepform.di.RegistrationComponent
import com.dornero.router.features.userengagement.countrylist.NavigationRequest
import com.dornero.router.features.userengagement.countrylist.NavigationTarget
import com.dornero.router.features.userengagement.registration.RegistrationParameter as DeepLinkParameters
import com.dornero.router.features.userengagement.registration.RedirectionDialogArgs
import com.garrinia.analytics.AnalyticsTracker
import com.dornero.features.postsales.communication.other.presentation.TrackingManager
import com.garrinia.dialogs.LoadingDialog
import com.dornero.vpcore.route.RouteBundles as AddressResultHelper
import com.garrinia.R

import android.graphics.Color
import android.os.Bundle

import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.content.IntentCompat
import androidx.core.view.isVisible
import androidx.fragment.app.commit
import androidx.lifecycle.lifecycleScope

import com.dornero.kawaui.atom.button.KawaUiButton
import com.dornero.kawaui.atom.checkbox.KawaUiCheckbox
import com.dornero.kawaui.atom.textinput.KawaUiTextInput
import com.dornero.kawaui.atom.textview.KawaUiTextView
import com.dornero.vpcore.route.LinkRouter
import com.dornero.vpcore.schedulers.SchedulersProvider
import com.garrinia.features.base.BaseActivity

import javax.inject.Inject

import kotlinx.coroutines.launch

class ThirdPartyRegistrationActivity : BaseActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactoryProvider<RegistrationViewModel>

    @Inject
    lateinit var registrationResultDelegate: RegistrationResultDelegate

    @Inject
    lateinit var generalErrorDialogHandler: GeneralErrorDialogHandler

    @Inject
    lateinit var startupAppLauncher: StartupAppLauncher

    @Inject
    lateinit var tagManager: TrackingManager

    @Inject
    lateinit var router: LinkRouter

    @Inject
    lateinit var schedulers: SchedulersProvider.RxJavaSchedulers

    /**
     * Supplies the tracker object that trackScreen passes to AnalyticsTracker.
     */
    @Inject
    lateinit var eventTracker: RegistrationTracker

    /**
     * The factory is read only when viewModel is first accessed, so the injected fields must be
     * set before onCreate reads viewModel.configuration.
     */
    private val viewModel: RegistrationViewModel by viewModels<RegistrationViewModel> {
        viewModelFactory
    }

    /**
     * Evaluated only on the first Continue effect. The !! throws if the intent has no parcelable
     * under DEEPLINK_EXTRA, while the deepLink inside it may still be null.
     */
    private val deepLinkParameters: DeepLinkParameters by lazy {
        IntentCompat.getParcelableExtra(intent, AddressResultHelper.DEEPLINK_EXTRA, DeepLinkParameters::class.java)!!
    }

    override fun inject() = ApplicationComponentProvider.get().let {
        RegistrationComponent(it).inject(this)
    }

    override fun trackScreen() = AnalyticsTracker.track(
        eventTracker.tracker,
        "View Page",
        "Facebook Popin CGV",
        "Page Name"
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Status bar is a transparent dark style; navigation bar is a light style with white and
        // black scrims.
        enableEdgeToEdge(
            SystemBarStyle.dark(Color.TRANSPARENT),
            SystemBarStyle.light(Color.WHITE, Color.BLACK)
        )
        setContentView(R.layout.activity_third_party_registration)

        val optoutCrmCB = findViewById<KawaUiCheckbox>(R.id.third_party_confirmation_optout_crm)
        val cgvCB = findViewById<KawaUiCheckbox>(R.id.third_party_confirmation_cgv_cb)
        val cgvMessage = findViewById<KawaUiTextView>(R.id.third_party_confirmation_cgv_msg)
        val validateButton = findViewById<KawaUiButton>(R.id.third_party_confirmation_validate)
        val partnerOptinCB = findViewById<KawaUiCheckbox>(R.id.registration_optin_partner)
        val sponsorshipInputLayout = findViewById<KawaUiTextInput>(R.id.third_party_confirmation_sponsorship_input_layout)

        // Sites 2, 70, 71, 73 and 76 hide the CRM opt-out box. For example, site 2 hides it, and
        // site 5 shows it.
        optoutCrmCB.isVisible = when (viewModel.configuration.siteId()) {
            2, 73, 76, 70, 71 -> false
            else -> true
        }

        // True only for 70, 71, 73 and 76. Site 2 therefore hides the opt-out box but still gets
        // the CGV message, not the checkbox.
        val isVisibleCurrentUI = when (viewModel.configuration.siteId()) {
            70, 71, 73, 76 -> true
            else -> false
        }

        cgvCB.isVisible = isVisibleCurrentUI

        // Exactly one of the CGV checkbox and the CGV message is visible, chosen by the flag
        // above.
        cgvMessage.isVisible = !isVisibleCurrentUI

        // RegistrationUiUpdate is passed as the coroutine body. It runs in lifecycleScope and is
        // cancelled when the activity is destroyed.
        lifecycleScope.launch(
            block = RegistrationUiUpdate(this, isVisibleCurrentUI, cgvCB, cgvMessage, null)
        )

        // The listener receives the views it must read on click: opt-out, partner opt-in and
        // sponsorship input.
        validateButton.setOnClickListener(
            ValidateClickListener(this, optoutCrmCB, partnerOptinCB, sponsorshipInputLayout)
        )

        // consume() yields null for an effect that was already handled, so re-delivery after a new
        // observation does nothing.
        viewModel.effects.observe(this) { consumable ->
            val effect = consumable.consume() ?: return@observe
            when (effect) {
                // Opens the app's startup flow, forwarding the deep link from the launch
                // parameters when one exists.
                RegistrationEffect.Continue -> {
                    val deepLink = deepLinkParameters.deepLink
                    if (deepLink != null) {
                        startupAppLauncher.launchWithDeepLink(this, deepLink)
                    } else {
                        startupAppLauncher.launch(this)
                    }
                }

                // Only hides the loading dialog; nothing in this activity shows it.
                RegistrationEffect.HideLoading -> LoadingDialog.hide()
                is RegistrationEffect.ShowMessage -> MessageDisplay.show(this, effect.message)
                RegistrationEffect.ShowCountrySelector -> {
                    // The country selector is obtained from the router by navigation target rather
                    // than by class.
                    val fragment = router.createFragment(
                        NavigationRequest(NavigationTarget.THIRD_PARTY_REGISTRATION)
                    )
                    // replace swaps out any selector already in the container, so repeated effects
                    // do not stack fragments.
                    supportFragmentManager.commit {
                        replace(R.id.third_party_confirmation_country_spn, fragment)
                    }
                }

                is RegistrationEffect.GeneralError -> {
                    // Loading is hidden before the error dialog so that the two never show at
                    // once.
                    LoadingDialog.hide()
                    generalErrorDialogHandler
                        .apply {
                            // The shared handler's listener is overwritten on every error,
                            // pointing it back at this activity.
                            listener = GeneralErrorListener(this@ThirdPartyRegistrationActivity)
                        }
                        .show(this, effect.reason)
                }

                is RegistrationEffect.ShowRedirection -> {
                    // The dialog is shown with a null tag. Its outcome comes back through the
                    // "REGISTRATION_REDIRECTION_DIALOG" result listener registered at the end of
                    // onCreate.
                    router.createDialogFragment(RedirectionDialogArgs(effect.text, effect.url))
                        .show(supportFragmentManager, null)
                }

                is RegistrationEffect.RegistrationResult -> {
                    // Passes the configuration, customer id and panelist id to the delegate.
                    // RegistrationResultListener receives the outcome.
                    registrationResultDelegate.handle(
                        this,
                        effect.registrationConfiguration,
                        effect.customerId,
                        effect.panelistId,
                        RegistrationResultListener(this)
                    )
                }
            }
        }

        // The key must equal the one the redirection dialog uses when it sets its result. With the
        // activity as lifecycle owner, results are delivered only while it is at least started.
        supportFragmentManager.setFragmentResultListener("REGISTRATION_REDIRECTION_DIALOG", this, RedirectionResultListener(this))
    }
}
