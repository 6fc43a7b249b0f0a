package com.dornero.features.userengagement.termsandconditionspopin.ui

import android.os.Bundle
import androidx.activity.addCallback
import androidx.core.content.IntentCompat
import androidx.lifecycle.ViewModelProvider
import addresskey.AddressKey
import addressrouting.AddressResultHelper
import com.garrinia.app.injection.ComponentProvider
import colorpalette.ColorPalette
import com.dornero.vpcore.activity.CoreActivity
import componentproviders.HeaderViewHolderFactory
import componentproviders.MainComponentProvider
import componentproviders.VbiHeaderViewHolder
import com.dornero.accountmanagment.compose.AccountManagementFactory
import composeui.composeContentView
import eventtracking.EventBuilder
import javax.inject.Inject
import popincomponents.DeliveryInformationViewHolder
import popincomponents.TermsAndConditionsPopInComponentFactory
import termsandconditionsscreen.showAcceptButton
import termsandconditionsviewmodel.TermsAndConditionsPopInViewModel
import termsandconditionsviewmodel.TermsAndConditionsPopInViewModelProvider
import vbicomponents.VbiComponentFactory
import com.garrinia.core.base.viewmodel.ViewModelFactoryProvider

internal class TermsAndConditionsPopInActivity : CoreActivity() {

    @Inject internal lateinit var factory: AccountManagementFactory
    @Inject internal lateinit var viewModelFactory: ViewModelFactoryProvider<TermsAndConditionsPopInViewModel>

    /**
     * Builds the component chain by hand, from the app component down to the pop-in view model
     * provider.
     */
    override fun injectDependencies() {
        val appComponent = ComponentProvider.component()

        val mainComponent = MainComponentProvider(appComponent)
        val vbiComponent = VbiComponentFactory(mainComponent)
        val termsAndConditionsPopInComponent = TermsAndConditionsPopInComponentFactory(vbiComponent)

        val headerViewHolderFactory = HeaderViewHolderFactory(appComponent)

        val deliveryViewHolderFactory = DeliveryInformationViewHolder(headerViewHolderFactory)

        val vbiHeaderViewHolderFactory = VbiHeaderViewHolder(appComponent)

        val termsAndConditionsPopInHeaderViewHolderFactory = TermsAndConditionsPopInViewModelProvider(
            termsAndConditionsPopInComponent,
            deliveryViewHolderFactory,
            vbiHeaderViewHolderFactory
        )

        appComponent.translationTool
        factory = AccountManagementFactory(
            appComponent.translationTool,
            appComponent.currencyFormatDataProvider(),
            appComponent.accountManagementInformationStreamDataProvider()
        )

        viewModelFactory = ViewModelFactoryProvider(
            termsAndConditionsPopInHeaderViewHolderFactory
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Throws if the launching intent has no AddressKey extra, so this screen must be opened
        // through address routing.
        val addressKey = IntentCompat.getParcelableExtra(
            /* in = */ intent,
            /* name = */ AddressResultHelper.parameterKey,
            /* clazz = */ AddressKey::class.java
        )!!.value

        setContentView(
            composeContentView(this, factory, ColorPalette.defaultPalette) {
                // Scoped to this activity's viewModelStore, so the same view model survives
                // configuration changes.
                val viewModel = ViewModelProvider(viewModelStore, viewModelFactory)[TermsAndConditionsPopInViewModel::class.java]
                // Sent each time this content block runs, not only once per activity launch.
                val event = EventBuilder(viewModel.tracker.mixPanelManager, "View Page")
                event.addProperty("T&C popin", "Page Name")
                event.send()

                showAcceptButton(viewModel, addressKey) { onAccept() }
            }
        )

        // The enabled callback consumes every back press, so accepting is the only way this screen
        // finishes.
        onBackPressedDispatcher.addCallback {
            // Prevent user from leaving the activity
            // Disallow back navigation for this screen.
        }
    }

    /**
     * Finishes without setting a result, so the caller sees the default result.
     */
    private fun onAccept() {
        finish()
    }
}
