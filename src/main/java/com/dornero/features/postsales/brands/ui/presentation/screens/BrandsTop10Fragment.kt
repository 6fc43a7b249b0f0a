/*
 * Hosts the favorite top-10 brands Compose screen and wires its dependencies by hand. inject()
 * takes the brands component and builds the view model factory, account management factory,
 * translation tool and link router from it. The view model is created lazily from
 * viewModelFactory, so inject() must have run before onCreate first reads viewModel. The screen
 * reports brand refreshes and updates to the hosting context, which also receives settings dialog
 * results.
 */
package com.dornero.features.postsales.brands.ui.presentation.screens

import com.dornero.features.postsales.brands.ui.di.BrandsRepositoryDelegate
import com.dornero.features.postsales.brands.ui.di.BrandsRepositoryProvider
import com.dornero.features.postsales.brands.ui.presentation.viewmodel.BrandsTop10ViewModel
import com.dornero.features.postsales.brands.ui.di.BrandsTop10ViewModelFactory
import com.dornero.features.postsales.brands.ui.di.IsSubscribedBrandUseCaseProvider
import com.dornero.features.postsales.brands.ui.di.NotificationSettingUseCaseProvider
import com.dornero.features.postsales.brands.ui.presentation.SettingsDialogResultListener
import com.garrinia.core.base.viewmodel.ViewModelFactoryProvider
import com.dornero.features.postsales.brands.ui.tracking.TrackingPage
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.fragment.app.viewModels
import com.dornero.features.postsales.brands.ui.FavoriteBrandDataObserver
import com.dornero.features.postsales.brands.ui.presentation.BaseFragment
import com.dornero.vpcore.route.LinkRouter
import javax.inject.Inject
import com.dornero.accountmanagment.compose.AccountManagementFactory
import com.dornero.features.postsales.brands.ui.di.BrandsComponentProvider

internal class BrandsTop10Fragment : BaseFragment() {
    /**
     * Built on first access; reading it before viewModelFactory is assigned throws
     * UninitializedPropertyAccessException.
     */
    private val viewModel: BrandsTop10ViewModel by viewModels {
        viewModelFactory
    }


    @Inject
    lateinit var viewModelFactory: ViewModelFactoryProvider<BrandsTop10ViewModel>

    @Inject
    lateinit var linkRouter: LinkRouter


    @Composable
    override fun Content(modifier: Modifier) {
        // The hosting context must implement FavoriteBrandDataObserver, otherwise this cast throws
        // ClassCastException.
        val genericContext = requireContext() as FavoriteBrandDataObserver
        BrandsTop10Screen(
            viewModel,
            genericContext::onBrandsRefresh,
            genericContext::onBrandsUpdated
        )

        // Registering again under the same key replaces the earlier listener, so repeated runs of
        // Content leave a single listener for the settings dialog result.
        childFragmentManager.setFragmentResultListener(
            "settings_dialog_request_key", this,
            SettingsDialogResultListener(
                genericContext
            )
        )
    }

    override fun inject() {
        // Throws NullPointerException when no brands component instance has been set.
        val component =
            BrandsComponentProvider.instance!!
        viewModelFactory =
            ViewModelFactoryProvider(
                BrandsTop10ViewModelFactory(
                    IsSubscribedBrandUseCaseProvider(component),
                    BrandsRepositoryDelegate(BrandsRepositoryProvider(component)),
                    NotificationSettingUseCaseProvider(component)
                )
            )
        factory = AccountManagementFactory(
            component.getTranslationTool(),
            component.linkRouter(),
            component.localeManager()
        )

        translationTool = component.getTranslationTool()

        // Overwrites the injected field with the router taken from the component.
        linkRouter = component.linkRouter()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.tracker.trackPage(TrackingPage.FavoriteTopBrands)
        // Runs after super.onCreate, so viewModel is first created here from the factory set in
        // inject().
        viewModel.loadFavoriteBrands(false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Does nothing when no job is held.
        viewModel.job?.cancel()
    }
}
