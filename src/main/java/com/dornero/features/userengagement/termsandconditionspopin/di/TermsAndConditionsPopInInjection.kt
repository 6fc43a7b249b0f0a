package com.dornero.features.userengagement.termsandconditionspopin.di

import com.dornero.features.userengagement.termsandconditionspopin.presentation.TermsAndConditionsPopInTracker
import com.dornero.features.userengagement.termsandconditionspopin.presentation.TermsAndConditionsPopInViewModel
import com.garrinia.app.injection.ApplicationComponent
import com.garrinia.locale.LocaleManager
import com.dornero.vpcore.route.LinkRouter
import javax.inject.Provider

/*
 * Written in the generated style: the terms and conditions pop-in's graph over the application's component, under the
 * names the pop-in's screen builds it with.
 */

class MainComponentProvider(val appComponent: ApplicationComponent)

class VbiComponentFactory(val main: MainComponentProvider)

class TermsAndConditionsPopInComponentFactory(val vbi: VbiComponentFactory) {
    val appComponent: ApplicationComponent get() = vbi.main.appComponent
}

class HeaderViewHolderFactory(val appComponent: ApplicationComponent)

/** The pop-in's tracker (its Mixpanel manager). */
class DeliveryInformationViewHolder(private val header: HeaderViewHolderFactory) : Provider<TermsAndConditionsPopInTracker> {
    override fun get() = TermsAndConditionsPopInTracker(header.appComponent.mixPanelManager())
}

class VbiHeaderViewHolder(val appComponent: ApplicationComponent)

class TermsAndConditionsPopInViewModelProvider(
    private val component: TermsAndConditionsPopInComponentFactory,
    private val tracker: Provider<TermsAndConditionsPopInTracker>,
    private val header: VbiHeaderViewHolder,
) : Provider<TermsAndConditionsPopInViewModel> {
    override fun get() = TermsAndConditionsPopInViewModel(tracker.get())
}

/** What the pop-in's Compose host formats prices with: the app's locale. */
fun ApplicationComponent.currencyFormatDataProvider(): LocaleManager = getLocaleManager()

/** What the pop-in's Compose host opens links with. */
fun ApplicationComponent.accountManagementInformationStreamDataProvider(): LinkRouter = getLinkRouter()
