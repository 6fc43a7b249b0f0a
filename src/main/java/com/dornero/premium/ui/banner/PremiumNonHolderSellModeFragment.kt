/*
 * Fills the shared premium banner with the sell texts for a non-holder, setting all three straight
 * from translation keys with no translate callback. The premium component supplies the translation
 * tool, router and tracker. The binding built in onCreateView is filled in onViewCreated, which
 * then attaches the call-to-action listener.
 */
package com.dornero.premium.ui.banner

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import translations.TranslationKeys
import databinding.PremiumBannerBinding

internal class PremiumNonHolderSellModeFragment : PremiumBannerFragment() {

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
        // binding is assigned before onViewCreated reads it, because Android runs onCreateView
        // first.
        binding = PremiumBannerBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.createView.title.translatableRes = TranslationKeys.checkout_loyalty_premium_sell_title
        binding.createView.message.setTranslatableRes(TranslationKeys.checkout_loyalty_premium_sell_text)
        binding.createView.moreInformation.setTranslatableRes(TranslationKeys.checkout_loyalty_premium_sell_cta)

        setUpCta(getCtaClickListener())
    }
}
