/*
 * Shows a Compose terms-and-conditions pop-in that can only be left by accepting. inject() builds
 * the dependency chain by hand from the app component and assigns the fields onCreate relies on.
 * onCreate reads an AddressKey from the launching intent and sets a Compose view. That view gets
 * the view model, sends a page-view event and shows the accept button. Accepting finishes the
 * activity, and back presses are consumed.
 */
package com.dornero.features.userengagement.termsandconditionspopin.ui

import android.os.Bundle
import androidx.activity.addCallback
import androidx.core.content.IntentCompat
import androidx.lifecycle.ViewModelProvider
import com.dornero.features.userengagement.termsandconditionspopin.presentation.AddressKey
import com.dornero.vpcore.route.RouteBundles as AddressResultHelper
import com.garrinia.app.injection.ComponentProvider
import com.dornero.accountmanagment.compose.ColorPalette
import com.dornero.vpcore.activity.CoreActivity
import com.dornero.features.userengagement.termsandconditionspopin.di.HeaderViewHolderFactory
import com.dornero.features.userengagement.termsandconditionspopin.di.MainComponentProvider
import com.dornero.features.userengagement.termsandconditionspopin.di.VbiHeaderViewHolder
import com.dornero.features.userengagement.termsandconditionspopin.di.accountManagementInformationStreamDataProvider
import com.dornero.features.userengagement.termsandconditionspopin.di.currencyFormatDataProvider
import com.dornero.accountmanagment.compose.AccountManagementFactory
import com.dornero.accountmanagment.compose.createComposeView as composeContentView
import com.garrinia.vpcore.tracking.mixpanel.EventBuilder
import javax.inject.Inject
import com.dornero.features.userengagement.termsandconditionspopin.di.DeliveryInformationViewHolder
import com.dornero.features.userengagement.termsandconditionspopin.di.TermsAndConditionsPopInComponentFactory
import com.dornero.features.userengagement.termsandconditionspopin.presentation.showAcceptButton
import com.dornero.features.userengagement.termsandconditionspopin.presentation.TermsAndConditionsPopInViewModel
import com.dornero.features.userengagement.termsandconditionspopin.di.TermsAndConditionsPopInViewModelProvider
import com.dornero.features.userengagement.termsandconditionspopin.di.VbiComponentFactory
import com.garrinia.core.base.viewmodel.ViewModelFactoryProvider

internal class TermsAndConditionsPopInActivity : CoreActivity() {

    @Inject internal lateinit var factory: AccountManagementFactory
    @Inject internal lateinit var viewModelFactory: ViewModelFactoryProvider<TermsAndConditionsPopInViewModel>

    /**
     * Each factory wraps the one before it: main, then vbi, then the pop-in component. That
     * component, with the delivery and vbi header holders, feeds the view model provider.
     */
    override fun inject() {
        val appComponent = ComponentProvider.get()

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

        // The same translation tool goes to the activity and to the AccountManagementFactory
        // below.
        translationTool = appComponent.translationTool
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

        // The intent must carry an AddressKey under the router's parameter key. If it is absent or
        // of another type, getParcelableExtra returns null and the !! throws when the screen
        // opens.
        val addressKey = IntentCompat.getParcelableExtra(
            /* in = */ intent,
            /* name = */ AddressResultHelper.PARAMETER_KEY,
            /* clazz = */ AddressKey::class.java
        )!!.value

        setContentView(
            composeContentView(this, factory, ColorPalette.Default) {
                // ViewModelProvider keeps one instance per activity store across configuration
                // changes and creates it with viewModelFactory only the first time.
                val viewModel = ViewModelProvider(viewModelStore, viewModelFactory)[TermsAndConditionsPopInViewModel::class.java]
                val event = EventBuilder(viewModel.tracker.mixPanelManager, "View Page")
                event.addProperty("T&C popin", "Page Name")
                event.send()

                // The key read from the intent is passed through, and acceptance is routed to
                // onAccept.
                showAcceptButton(viewModel, addressKey) { onAccept() }
            }
        )

        // The callback is enabled and empty, so it consumes every back press.
        onBackPressedDispatcher.addCallback {
            // Prevent user from leaving the activity
            // Disallow back navigation for this screen.
        }
    }

    /**
     * Back presses are consumed, so this is the only exit. It sets no result before finishing.
     */
    private fun onAccept() {
        finish()
    }
}
