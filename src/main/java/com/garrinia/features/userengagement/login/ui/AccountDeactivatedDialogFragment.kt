/*
 * Shows a dialog for a deactivated account. It adds the account email from the link parameter to
 * the description, makes two phrases of the legal text into tappable links that open other
 * screens, and lets the user ask the view model to send an activation mail. Dependencies are
 * injected in onViewCreated before anything reads the lazy view model. After that, the view
 * model's state stream drives a loading view and a notification banner. The banner is built lazily
 * and sits at the top of the dialog's root.
 */
package com.garrinia.features.userengagement.login.ui

import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import com.dornero.kawaui.atom.notification.KawaUiNotification
import com.dornero.kawaui.atom.notification.NotificationStyle
import com.dornero.router.features.misc.MiscRoute
import com.dornero.router.features.misc.MiscRouteParams
import com.dornero.router.features.misc.MiscRoutes
import com.dornero.router.features.userengagement.login.AccountNotActivatedParameter as LoginRouter
import com.dornero.vpcore.route.Router
import com.dornero.vpcore.route.requireLinkParameter
import com.garrinia.app.ApplicationComponentHolder
import com.garrinia.core.base.Resource
import com.garrinia.core.base.viewmodel.ProviderViewModelFactory
import com.garrinia.core.utils.kotlinx.android.arch.lifecycle.provideViewModel
import com.garrinia.core.utils.kotlinx.android.content.getThemeColor
import com.garrinia.core.utils.kotlinx.android.text.setClickableSpans
import com.garrinia.core.utils.kotlinx.android.view.hide
import com.garrinia.core.utils.kotlinx.android.view.show
import com.garrinia.features.userengagement.login.R
import com.garrinia.features.userengagement.login.databinding.FragmentAccountDeactivatedBinding
import com.garrinia.features.userengagement.login.presentation.AccountActivationViewModel
import com.garrinia.features.userengagement.login.presentation.model.ActivationMailState
import com.garrinia.features.userengagement.login.presentation.model.ActivationMailState.ActivationMailErrorState
import com.garrinia.features.userengagement.login.presentation.model.ActivationMailState.ActivationMailLoadingState
import com.garrinia.features.userengagement.login.presentation.model.ActivationMailState.ActivationMailSuccessState
import com.garrinia.features.userengagement.login.ui.di.AccountDialogComponentImpl
import com.garrinia.ui.common.MaterialBindingDialogFragment
import com.garrinia.utils.ResourceProvider
import com.garrinia.vpcore.tracking.mixpanel.MixpanelTracker
import javax.inject.Inject

class AccountDeactivatedDialogFragment : MaterialBindingDialogFragment<FragmentAccountDeactivatedBinding>() {
    /**
     * Set by the injection in onViewCreated. Reading it earlier throws, because it is lateinit.
     */
    @Inject lateinit var viewModelFactory: ProviderViewModelFactory<AccountActivationViewModel>
    @Inject lateinit var router: Router

    /**
     * Lazy so that viewModelFactory is read only after injection. The first read is the observe
     * call in onViewCreated.
     */
    private val viewModel by lazy { provideViewModel(AccountActivationViewModel::class.java, viewModelFactory) }
    /**
     * Resolved on first use from the dialog's link parameter. Its email feeds both the description
     * text and the activation request.
     */
    private val loginRouter: LoginRouter by lazy { requireLinkParameter() }

    // Inserted as the first child of the dialog root
    private val notification: KawaUiNotification by lazy {
        // Being lazy, the banner is created and added only when showActivationSuccess or showError
        // first runs. A dialog that never gets a result has no banner view.
        KawaUiNotification(requireContext()).also {
            binding.root.addView(it, 0, ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
        }
    }

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentAccountDeactivatedBinding {
        return FragmentAccountDeactivatedBinding::inflate
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Injection must come before super.onViewCreated and before viewModel is first read, since
        // the lazy view model needs the injected factory.
        AccountDialogComponentImpl.builder()
            .applicationComponent(ApplicationComponentHolder.component)
            .build()
            .inject(this)
        super.onViewCreated(view, savedInstanceState)
        setupLinks()
        // Appends a space and the email to whatever text the layout holds, so a description "Text"
        // becomes "Text <email>". A freshly inflated view starts again from the layout text, so
        // the email is added once per view.
        binding.textviewDescription.text =
            "${binding.textviewDescription.text} ${loginRouter.email}"
        binding.buttonActivateAccount.setOnClickListener(::onActivateClicked)
        // Every state update goes to onStateChanged, with the fragment itself as lifecycle owner.
        viewModel.getState().observe(this, ::onStateChanged)
        // The page view is tracked only on first creation, not when the dialog is recreated from
        // saved state.
        if (savedInstanceState == null) {
            MixpanelTracker.MixpanelEvent.pageView("Off account").track(requireContext())
        }
    }

    /**
     * Looks up both link phrases from resources and marks them clickable inside the text view's
     * own text. Each gets the theme's primary colour and its own navigation action.
     */
    private fun setupLinks() {
        val privacyPolicy = ResourceProvider.getString(R.string.mobile_prelogin_subsciption_accept_polconf_link_text, requireContext())
        val termsOfSale = ResourceProvider.getString(R.string.mobile_prelogin_subsciption_accept_cgv_link_text, requireContext())
        binding.textViewPrivacyPolicy.run {
            // Both spans go onto one SpannableString, so the text keeps its other content and
            // holds two separate links.
            val linkText = SpannableString(text)
            val highlightColor = requireContext().getThemeColor(R.attr.colorPrimary)
            linkText.setClickableSpans(privacyPolicy, false, true, highlightColor) { openPrivacyPolicyScreen() }
            linkText.setClickableSpans(termsOfSale, false, true, highlightColor) { openTermsOfSale() }
            text = linkText
            // Without LinkMovementMethod, taps would not reach the ClickableSpans.
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

    /**
     * Uses the email from the link parameter; nothing typed is involved. The result comes back
     * through onStateChanged.
     */
    private fun onActivateClicked(view: View) {
        viewModel.sendActivationMail(loginRouter.email)
    }

    private fun onStateChanged(resource: Resource<ActivationMailState>) {
        // A resource without data is ignored, leaving the view as it was.
        val state = resource.data ?: return
        when {
            // The error case is matched by type because it carries a throwable. Loading and
            // success are matched by equality.
            state is ActivationMailErrorState -> showError(state.error)
            // The loading view stays visible until a success or error state hides it.
            state == ActivationMailLoadingState -> binding.deactivatedaccountLoading.root.show()
            state == ActivationMailSuccessState -> showActivationSuccess()
        }
    }

    private fun openPrivacyPolicyScreen() {
        startActivity(router.createIntent(requireContext(), MiscRoutes.PRIVACY_POLICY))
    }

    private fun openTermsOfSale() {
        // Terms of sale open through the generic misc route with this parameter, while the privacy
        // policy has a route constant of its own.
        val param = MiscRouteParams("ARG_IS_TERMS_OF_SALE")
        startActivity(router.createIntent(requireContext(), MiscRoute(param)))
    }

    private fun showActivationSuccess() {
        // Hiding the loading view first leaves only the banner on screen. The first call to show
        // also creates and inserts the notification.
        binding.deactivatedaccountLoading.root.hide()
        notification.show(
            R.string.mobile_prelogin_inactiveaccount_alert_confirm_activation_text,
            NotificationStyle.SUCCESS
        )
    }

    private fun showError(error: Throwable) {
        // Shows the generic unknown-error text whatever throwable arrives, after removing the
        // loading view.
        binding.deactivatedaccountLoading.root.hide()
        notification.show(
            R.string.mobile_global_errors_alert_unknown_error_text,
            NotificationStyle.ERROR
        )
    }
}
