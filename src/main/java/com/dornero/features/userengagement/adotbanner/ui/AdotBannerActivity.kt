/*
 * Shows the Adot opt-in banner as a compose screen over a dimmed window. inject fills both
 * lateinit fields by hand from the app component: a compose factory, and a view model factory
 * whose provider chains Retrofit into the acceptance service and the opt-in repository, alongside
 * a tracker and dispatchers. onCreate reads both fields, so inject must have set them before then.
 * The content block gets the view model from this activity's store, tracks a page view and hands
 * the screen a callback that finishes the activity. The back button is swallowed.
 */
package com.dornero.features.userengagement.adotbanner.ui

import com.garrinia.core.utils.ActivitySetup as ActivityUtils
import com.dornero.features.userengagement.adotbanner.di.AdotBannerTrackerFactory
import com.dornero.features.userengagement.adotbanner.di.AdotOptInRepositoryFactory
import com.dornero.features.userengagement.adotbanner.di.DispatchersProvider
import com.dornero.features.userengagement.adotbanner.di.MixPanelManagerProvider
import com.dornero.features.userengagement.adotbanner.di.RetrofitProvider
import com.dornero.features.userengagement.adotbanner.di.AdotOptInAcceptanceServiceFactory
import com.dornero.features.userengagement.adotbanner.presentation.AdotBannerViewModel
import com.dornero.features.userengagement.adotbanner.di.AdotBannerViewModelProvider
import com.dornero.features.userengagement.adotbanner.di.styleProvider
import com.garrinia.app.injection.ComponentProvider
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.addCallback
import androidx.lifecycle.ViewModelProvider
import com.dornero.vpcore.activity.CoreActivity
import javax.inject.Inject
import com.dornero.accountmanagment.compose.AccountManagementFactory
import com.dornero.accountmanagment.compose.createComposeView
import com.garrinia.vpcore.tracking.mixpanel.EventBuilder
import com.garrinia.core.base.viewmodel.ViewModelFactoryProvider
import com.dornero.accountmanagment.compose.ColorPalette

internal class AdotBannerActivity : CoreActivity() {

    @Inject
    lateinit var factory: AccountManagementFactory

    @Inject
    lateinit var viewModelFactory: ViewModelFactoryProvider<AdotBannerViewModel>

    override fun inject() {
        val appComponent = ComponentProvider.get()

        // The @Inject fields are assigned directly here. After the named translationTool, the
        // arguments are the router and then the style provider.
        factory = AccountManagementFactory(
            translationTool = appComponent.translationTool,
            appComponent.getRouter(),
            appComponent.styleProvider()
        )
        // The dependencies nest inward: Retrofit feeds the acceptance service, which feeds the
        // repository; the MixPanel manager feeds the tracker; dispatchers come last.
        viewModelFactory = ViewModelFactoryProvider(
            AdotBannerViewModelProvider(
                AdotOptInRepositoryFactory(
                    AdotOptInAcceptanceServiceFactory(
                        RetrofitProvider(appComponent)
                    )
                ),
                AdotBannerTrackerFactory(
                    MixPanelManagerProvider(appComponent)
                ),
                DispatchersProvider(appComponent)
            )
        )

        translationTool = appComponent.translationTool
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ActivityUtils.setup(this)

        // FLAG_DIM_BEHIND dims whatever lies behind this window. The amount runs from 0 (no dim)
        // to 1 (full dim), so 0.6 is a strong dim.
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        window.setDimAmount(0.6f)

        setContentView(
            createComposeView(this, factory, ColorPalette.Default) {
                // Because the view model comes from the activity's viewModelStore, later lookups
                // in this activity return the same instance.
                val viewModel = ViewModelProvider(viewModelStore, viewModelFactory)
                    .get(AdotBannerViewModel::class.java)
                // A View Page event is tracked through the tracker's MixPanel manager each time
                // this content block runs.
                val event = EventBuilder(viewModel.tracker.mixPanelManager, "View Page")
                event.addProperty("Adot banner", "Page Name")
                event.track()
                // Finishing the activity from the screen's callback is the only exit, since back
                // presses are consumed below.
                AdotBannerScreen(viewModel) { finish() }
            }
        )

        // An enabled callback with an empty body consumes every back press, so back neither
        // finishes the activity nor closes the banner.
        onBackPressedDispatcher.addCallback {
            // Do nothing
        }
    }
}
