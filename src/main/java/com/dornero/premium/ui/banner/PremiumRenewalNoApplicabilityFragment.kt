/*
 * Fills the shared premium banner with renewal no-applicability texts, setting all three directly
 * from translation keys with no translate callback. inject takes the translation tool, router and
 * tracker from the premium component. onCreateView builds the binding, and onViewCreated fills it
 * and then attaches the call-to-action listener.
 */
package com.dornero.premium.ui.banner

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import translations.TranslationKeys
import databinding.PremiumBannerBinding

internal class PremiumRenewalNoApplicabilityFragment : PremiumBannerFragment() {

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
        // The binding is kept in the inherited binding field so that onViewCreated, which runs
        // after this, can reach the child views.
        binding = PremiumBannerBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.createView.title.setTranslatableRes(TranslationKeys.translationtools_loyalty_premium_renew_no_applicability_title)
        binding.createView.message.setTranslatableRes(TranslationKeys.checkout_loyalty_premium_renew_no_applicability_text)

        binding.createView.moreInformation.setTranslatableRes(
            TranslationKeys.checkout_loyalty_premium_renew_no_applicability_cta
        )
        setUpCta(getCtaClickListener())

    }
}
