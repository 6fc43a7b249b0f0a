/*
 * Fills the shared premium banner with renewal texts for the full-benefit case. The title and the
 * more-information label come from translation keys, and the message arrives through the translate
 * callback. inject pulls the translation tool, router and tracker from the premium component, and
 * onCreateView builds the binding that onViewCreated fills before it wires the call-to-action
 * listener.
 */
package com.dornero.premium.ui.banner

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import translations.TranslationKeys
import databinding.PremiumBannerBinding

internal class PremiumRenewalFullApplicabilityFragment : PremiumBannerFragment() {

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
        binding.createView.title.setTranslatableRes(TranslationKeys.checkout_loyalty_premium_renew_benefit_title)
        // The message is written only when the callback runs, not at this line.
        translate(
            TranslationKeys.checkout_loyalty_premium_renew_benefit_text
        ) { text ->
            binding.createView.message.text = text
        }

        binding.createView.moreInformation.setTranslatableRes(
            TranslationKeys.checkout_loyalty_premium_renew_benefit_cta
        )
        setUpCta(getCtaClickListener())

    }
}
