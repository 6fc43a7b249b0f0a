/*
 * Fills the shared premium banner with renewal near-applicability texts. The title and the link
 * label are set from translation keys, and the message is set through the translate callback. The
 * premium component supplies the translation tool, router and tracker in inject, and onViewCreated
 * fills the binding made in onCreateView before attaching the call-to-action listener.
 */
package com.dornero.premium.ui.banner

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import translations.TranslationKeys
import databinding.PremiumBannerBinding

internal class PremiumRenewalNearApplicabilityFragment : PremiumBannerFragment() {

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
        binding.createView.title.setTranslatableRes(TranslationKeys.checkout_loyalty_premium_renew_near_applicability_title)
        translate(
            TranslationKeys.checkout_loyalty_premium_renew_near_applicability_text
        ) { text ->
            binding.createView.message.text = text
        }

        binding.createView.moreInformation.setTranslatableRes(
            TranslationKeys.checkout_loyalty_premium_renew_near_applicability_cta
        )
        // The listener comes from the base class's getCtaClickListener, and this banner adds no
        // click handling of its own.
        setUpCta(getCtaClickListener())

    }
}
