/*
 * Shows the premium banner for a benefit already applied, with a fixed title, a message filled in
 * through a translation callback and the more-information link hidden. Its translation tool,
 * router and tracker come from the premium component, and the banner binding is filled once the
 * view exists. A call-to-action listener is then wired, while taps on the banner itself are
 * ignored.
 */
package com.dornero.premium.ui.banner

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import extensions.hide
import translations.TranslationKeys
import databinding.PremiumBannerBinding

internal class PremiumApplicabilityStandaloneFragment : PremiumBannerFragment() {

    override fun inject() {
        // All three dependencies are read from this one component instance.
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

        // binding is set here so that onViewCreated, which Android calls afterwards, can reach its
        // child views.
        binding = PremiumBannerBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.createView.title.setTranslatableRes(TranslationKeys.checkout_loyalty_premium_benefit_applied_title)
        translate(TranslationKeys.checkout_loyalty_premium_benefit_applied_text) { text ->
            binding.createView.message.text = text
        }
        binding.createView.moreInformation.hide()

        setUpCta(getCtaClickListener())
    }

    // Clicks do nothing on this banner
    override fun getOnClickListener(): View.OnClickListener = View.OnClickListener { }
}
