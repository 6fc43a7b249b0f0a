/*
 * Fills the shared premium banner with the no-applicability texts, assigning all three translation
 * keys through the translatableRes property rather than a setter call or callback. Dependencies
 * are pulled from the premium component in inject, and the view comes from the banner binding.
 * onViewCreated sets the texts and then attaches the call-to-action listener.
 */
package com.dornero.premium.ui.banner

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import translations.TranslationKeys
import databinding.PremiumBannerBinding

internal class PremiumNotApplicableStandaloneFragment : PremiumBannerFragment() {

    override fun inject() {
        val injector =
            com.dornero.premium.di.PremiumComponentProvider.provideComponent()
        translationTool = injector.coreComponent.translationTool
        router = injector.router()
        tracker = injector.tracker()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PremiumBannerBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // super runs first, so the base setup is done before the banner texts are set.
        super.onViewCreated(view, savedInstanceState)
        binding.createView.title.translatableRes = TranslationKeys.checkout_loyalty_premium_no_applicability_title
        binding.createView.message.translatableRes = TranslationKeys.checkout_loyalty_premium_no_applicability_text
        binding.createView.moreInformation.translatableRes = TranslationKeys.checkout_loyalty_premium_no_applicability_cta

        setUpCta(getCtaClickListener())
    }
}
