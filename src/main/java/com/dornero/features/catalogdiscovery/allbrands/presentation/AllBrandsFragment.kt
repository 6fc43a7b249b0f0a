/*
 * Hosts the All brands screen as a Compose page inside a fragment, with every dependency built by
 * hand in inject() rather than supplied from outside. inject() fills the lateinit fields, and the
 * view model is created lazily from viewModelFactory, so inject() has to run before the view model
 * is first read. onViewCreated starts the menu load, routes error states to a retryable dialog and
 * registers a back handler. Pressing back clears the view model's originRegistry and then hands
 * the press on to the default back handling.
 */
package com.dornero.features.catalogdiscovery.allbrands.presentation

import com.dornero.features.catalogdiscovery.commonviews.ExperimentRepository as AbTestingChecker
import com.dornero.features.catalogdiscovery.commonviews.abTestingService
import com.dornero.features.catalogdiscovery.commonviews.applicationComponent
import com.dornero.features.catalogdiscovery.commonviews.sharedPreferences
import com.dornero.accountmanagment.compose.ComposableContent
import com.dornero.accountmanagment.compose.AccountManagementFactory
import com.dornero.features.catalogdiscovery.commonviews.DispatcherProvider as SchedulerProvider
import com.garrinia.app.injection.ComponentProvider
import com.dornero.features.catalogdiscovery.commonviews.AlternativeViewsNavigator
import com.dornero.features.catalogdiscovery.commonviews.GeneralErrorDialogHandler
import com.dornero.features.catalogdiscovery.commonviews.SalesFlowNavigator as FlaggedNavigator
import com.dornero.features.catalogdiscovery.commonviews.RouteMapper
import com.dornero.vpcore.ui.activateFlowObserver as excludeMechanisms
import com.garrinia.core.base.viewmodel.ViewModelFactoryProvider

import android.os.Bundle
import android.view.View

import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels

import com.dornero.features.catalogdiscovery.commonviews.BaseCatalogDiscoveryFragment

import javax.inject.Inject

/**
 * Fragment for "All brands" page
 */
internal class AllBrandsFragment : BaseCatalogDiscoveryFragment() {

    @Inject
    lateinit var viewModelFactory : ViewModelFactoryProvider<AllBrandsViewModel>

    @Inject
    lateinit var generalErrorDialogHandler: GeneralErrorDialogHandler

    @Inject
    lateinit var alternativeViewsNavigator: AlternativeViewsNavigator

    /**
     * Lazy delegate: the view model is built on first access through viewModelFactory, and reading
     * that lateinit before inject() has set it throws.
     */
    private val viewModel: AllBrandsViewModel by viewModels { viewModelFactory }

    override fun createContent(): ComposableContent {
        // The page lambda captures the fragment's viewModel and navigator and reads them only when
        // the page is composed, not when this method returns.
        return ComposableContent(0, {
            AllBrandsComposablePage(
                viewModel = viewModel,
                alternativeViewsNavigator = alternativeViewsNavigator,
            )
        }, true)
    }

    /**
     * Created enabled, so from registration onward it intercepts every back press until it
     * disables itself.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            viewModel.originRegistry.clear()
            // Disabling first makes the dispatcher skip this callback on the re-dispatch below;
            // otherwise onBackPressed would call this handler again in an endless loop.
            isEnabled = false
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }

    /**
     * Builds every injected field by hand from ComponentProvider.get(), including
     * translationTool, analyticsNotifier and accountManagement.
     */
    override fun inject() {
        val appComponent = ComponentProvider.get()
        // Each chain wraps one provider in the next, from service to repository, and one of them
        // to a use case, all fed from the same app component.
        val allBrandsRepositoryProvider = AllBrandsRepositoryProvider(AllBrandsServiceProvider(appComponent))
        val brandUseCaseProvider = BrandUseCaseProvider(BrandRepositoryProvider(BrandServiceProvider(appComponent)))
        val schedulerProvider = SchedulerProvider(appComponent)
        val allBrandsViewModelProvider = AllBrandsViewModelProvider(
            allBrandsRepositoryProvider,
            brandUseCaseProvider,
            schedulerProvider
        )
        translationTool = appComponent.translationTool
        analyticsNotifier = appComponent.mixPanelManager()
        factory = AccountManagementFactory(
            translationTool = appComponent.translationTool,
            appComponent.linkRouter,
            appComponent.localeManager
        )
        // The factory delegates view model creation to the provider chain assembled above.
        viewModelFactory = ViewModelFactoryProvider(allBrandsViewModelProvider)
        generalErrorDialogHandler = GeneralErrorDialogHandler(appComponent.translationTool)
        val linkRouter = appComponent.linkRouter
        val routeMapper = RouteMapper()
        // Both the plain navigator and the flagged navigator get their router from the same
        // linkRouter property.
        val flaggedLinkRouter = appComponent.linkRouter
        val applicationComponent = appComponent.applicationComponent
        val abTestingManager = applicationComponent.abTestingService()
        val context = appComponent.context
        val sharedPreferences = applicationComponent.sharedPreferences()
        // Navigation goes either straight through the router and route mapper, or through
        // FlaggedNavigator, whose choice depends on an AbTestingChecker built from context, shared
        // preferences and the A/B testing service.
        alternativeViewsNavigator = AlternativeViewsNavigator(
            linkRouter,
            routeMapper,
            FlaggedNavigator(
                flaggedLinkRouter,
                AbTestingChecker(context, sharedPreferences, abTestingManager)
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.excludeMechanisms()

        viewModel.loadMenu()
        // Bound to viewLifecycleOwner, so the observer stops when the view is destroyed and is
        // added again when the view is recreated.
        viewModel.error.observe(viewLifecycleOwner, ::handleError)
        // Tied to the view lifecycle as well, so the callback is removed together with the view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)
    }

    private fun handleError(state: AllBrandsState) {
        // Non-error states are ignored here; only Error opens the dialog.
        if (state is AllBrandsState.Error) {
            val activity = requireActivity()
            // The listeners are replaced on every error so that they refer to the current
            // activity; a retry reloads the menu, and a new failure comes back through this same
            // observer.
            generalErrorDialogHandler.retryListener = Runnable { viewModel.loadMenu() }
            generalErrorDialogHandler.dismissListener = Runnable { activity.finish() }
            generalErrorDialogHandler.show(
                activity,
                state.errorHandlerState
            )
        }
    }

}
