/*
 * Shows the premium landing page and drives it from its view model's state. onCreate binds the
 * layout, loads both banners, wires the subscribe button and starts observing. render maps each
 * state to the progress bar, button and message, and leaves the page once premium is in the cart.
 * Dependencies arrive through inject, which hands the activity to LoyaltyLandingPageInjector.
 */
package com.dornero.premium.ui.view

import android.os.Bundle
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import com.dornero.orderpipe.toolbar.NoSolidToolbarContract
import com.dornero.orderpipe.toolbar.NoSolidToolbarDelegate
import com.dornero.premium.R
import com.dornero.premium.databinding.ActivityLoyaltyLandingPageBinding
import com.dornero.premium.di.LoyaltyLandingPageInjector
import com.dornero.premium.presentation.PremiumSubscriptionViewModel
import com.dornero.premium.presentation.image.BannerUrlProvider
import com.dornero.premium.ui.PremiumPlacement
import com.dornero.vpcore.activity.CoreActivity
import com.garrinia.core.base.viewmodel.ProviderViewModelFactory
import com.garrinia.locale.LocaleManager
import com.garrinia.router.intentbuilder.ActivityIntentBuilder
import com.garrinia.utils.media.loadImage

/**
 * The premium programme's landing page (PremiumSubscriptionPage): its banners, then, from the member's premium
 * configuration, the offer to subscribe or the end of the membership. "Subscribe" adds premium to the cart and
 * opens the order pipe; a refusal is shown on the page.
 */
class LoyaltyLandingPageActivity : CoreActivity(), NoSolidToolbarContract {

    lateinit var localeManager: LocaleManager
    lateinit var bannerUrlProvider: BannerUrlProvider
    /**
     * The JVM name keeps this property's getter from clashing with the getToolbarDelegate override
     * below, which returns it.
     */
    @get:JvmName("injectedToolbarDelegate")
    lateinit var toolbarDelegate: NoSolidToolbarDelegate
    lateinit var intentBuilder: ActivityIntentBuilder
    lateinit var viewModelFactory: ProviderViewModelFactory<PremiumSubscriptionViewModel>

    private lateinit var binding: ActivityLoyaltyLandingPageBinding
    private lateinit var viewModel: PremiumSubscriptionViewModel

    override fun inject() {
        LoyaltyLandingPageInjector.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoyaltyLandingPageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.bannerUp.loadImage(bannerUrlProvider.getBannerUpUrl())
        binding.bannerDown.loadImage(bannerUrlProvider.getBannerDownUrl())
        // The lambda reads viewModel only when clicked, so the listener can be set before the view
        // model is assigned below.
        binding.subscribeButton.setOnClickListener { viewModel.subscribeToPremium(PremiumPlacement.OUT_OF_ORDERPIPE) }
        // The provider keeps the view model across configuration changes, so a recreated activity
        // observes the same state.
        viewModel = ViewModelProvider(this, viewModelFactory)[PremiumSubscriptionViewModel::class.java]
        viewModel.viewState.observe(this) { render(it) }
        // Only a first creation loads the configuration; with saved state, the observer receives
        // the view model's current value instead.
        if (savedInstanceState == null) {
            viewModel.loadLoyaltyConfiguration()
        }
    }

    private fun render(state: LoyaltyViewState) {
        binding.progressBar.isVisible = state == LoyaltyViewState.LoadingViewState
        // Loading only shows the progress bar; the button and message keep what the previous state
        // left.
        if (state == LoyaltyViewState.LoadingViewState) return
        binding.subscribeButton.isVisible = state == LoyaltyViewState.NonHolderViewState
        // A null expiration date is formatted into the holder message as an empty string.
        binding.loyaltyMessage.text = when (state) {
            LoyaltyViewState.NonHolderViewState -> getString(R.string.premium_landing_non_holder)
            is LoyaltyViewState.HolderViewState -> getString(R.string.premium_landing_holder, state.membershipExpirationDate.orEmpty())
            LoyaltyViewState.HiddenViewState -> getString(R.string.premium_landing_hidden)
            LoyaltyViewState.RenewalNotAllowedViewState -> getString(R.string.premium_landing_renewal_not_allowed)
            else -> getString(R.string.premium_landing_error)
        }
        // Reports success to the caller, opens the activity built by the injected intent builder,
        // and closes this page.
        if (state is LoyaltyViewState.AddedToCartViewState) {
            setResult(RESULT_OK)
            startActivity(intentBuilder.buildIntent(this))
            finish()
        }
    }

    override fun getToolbarDelegate(): NoSolidToolbarDelegate = toolbarDelegate

    /**
     * Treated as a back press, so registered back callbacks get the chance to handle it.
     */
    override fun onCloseRequested() {
        onBackPressedDispatcher.onBackPressed()
    }
}
