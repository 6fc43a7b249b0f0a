/*
 * Fills the shared premium banner layout with near-applicability texts. The title and the link
 * label come straight from translation keys, while the message is set when the translate callback
 * hands back its text. Dependencies come from the premium component in inject, the binding is
 * created in onCreateView, and onViewCreated fills it and ends by attaching the call-to-action
 * listener.
 */
package com.dornero.premium.ui.banner

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import translations.TranslationKeys
import databinding.PremiumBannerBinding

internal class PremiumNearApplicabilityStandaloneFragment : PremiumBannerFragment() {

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
        super.onViewCreated(view, savedInstanceState)
        binding.createView.title.translatableRes = TranslationKeys.checkout_loyalty_premium_near_applicability_title
        translate(
            TranslationKeys.checkout_loyalty_premium_near_applicability_text) { text ->
            binding.createView.message.text = text
        }

        // Unlike the applied banner, the more-information link stays visible and gets its own
        // label here.
        binding.createView.moreInformation.setTranslatableRes(TranslationKeys.checkout_loyalty_premium_near_applicability_cta)

        setUpCta(getCtaClickListener())
    }
}
