/*
 * Shows the landing screen, built with Compose and backed by PromotionsViewModel, and wires up its
 * dependencies by hand in inject() rather than through an injector. onCreate records a screen
 * view, and onStart starts loading the content on the view model's scope. onViewCreated watches
 * the view state to show an error dialog with retry and dismiss listeners, and it registers a
 * back-press handler tied to the view lifecycle. Links are opened through an
 * AlternativeViewsNavigator built from the link router, a route mapper and a sales-flow launcher.
 */
package com.dornero.features.catalogdiscovery.landingpage.presentation

import com.dornero.features.catalogdiscovery.commonviews.SalesFlowNavigator as BottomSheetLauncher
import com.dornero.features.catalogdiscovery.commonviews.AlternativeViewsNavigator
import com.dornero.features.catalogdiscovery.commonviews.NavigationRequest
import com.garrinia.app.injection.ComponentProvider
import com.dornero.features.catalogdiscovery.commonviews.GeneralErrorDialogHandler
import com.garrinia.core.base.viewmodel.ViewModelFactoryProvider
import com.dornero.accountmanagment.compose.ComposableContent
import com.dornero.features.catalogdiscovery.commonviews.DispatcherProvider
import com.dornero.features.catalogdiscovery.commonviews.ServiceProvider
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import com.dornero.features.catalogdiscovery.abstraction.Link
import com.dornero.features.catalogdiscovery.commonviews.BaseCatalogDiscoveryFragment
import kotlinx.coroutines.launch
import kotlinx.coroutines.Job
import javax.inject.Inject
import com.dornero.accountmanagment.compose.AccountManagementFactory
import com.dornero.features.catalogdiscovery.commonviews.RouteMapper as TemplateProvider
import com.dornero.features.catalogdiscovery.commonviews.ExperimentRepository as SegmentAdapter
import com.dornero.features.catalogdiscovery.commonviews.abTestingService
import com.dornero.features.catalogdiscovery.commonviews.applicationComponent
import com.dornero.features.catalogdiscovery.commonviews.sharedPreferences

class LandingScreenFragment : BaseCatalogDiscoveryFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactoryProvider<PromotionsViewModel>

    @Inject
    lateinit var generalErrorDialogHandler: GeneralErrorDialogHandler

    @Inject
    lateinit var navigator: AlternativeViewsNavigator

    val viewModel: PromotionsViewModel by viewModels { viewModelFactory }

    val backPressCallback: BackPressCallback = BackPressCallback()

    override fun inject() {
        val component = ComponentProvider.get()
        val serviceProvider = ServiceProvider(component)
        val repositoryProvider = RepositoryProvider(serviceProvider)
        val analyticsProvider = AnalyticsProvider(component)
        val trackerFactory = TrackerFactory(analyticsProvider)
        val trackerProvider = TrackerProvider(trackerFactory)
        val dispatcherProvider = DispatcherProvider(component)
        val viewModelProvider = LandingViewModelProvider(
            repositoryProvider, trackerProvider, dispatcherProvider,
        )

        translationTool = component.translationTool
        environment = component.appInfo
        factory = AccountManagementFactory(
            component.translationTool,
            component.linkRouter,
            component.localeManager,
        )
        viewModelFactory = ViewModelFactoryProvider(viewModelProvider)
        generalErrorDialogHandler = GeneralErrorDialogHandler(component.translationTool)

        val linkRouter = component.linkRouter
        val templateProvider = TemplateProvider()
        val launcherRouter = component.linkRouter
        val applicationComponent = component.applicationComponent
        val abTesting = applicationComponent.abTestingService()
        // component.linkRouter is used for both the navigator itself and the bottom-sheet
        // launcher. The launcher also gets a SegmentAdapter built from the context, shared
        // preferences and the A/B testing service.
        navigator = AlternativeViewsNavigator(
            linkRouter,
            templateProvider,
            BottomSheetLauncher(
                launcherRouter,
                SegmentAdapter(
                    component.context,
                    applicationComponent.sharedPreferences(),
                    abTesting,
                ),
            ),
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is the first access to viewModel here, so the factory set in inject() must already
        // be in place.
        viewModel.tracker.trackScreenView()
    }

    override fun onStart() {
        super.onStart()
        val landingViewModel = viewModel
        val scope = landingViewModel.scope
        // A cancelled job is replaced before loading the landing content again
        if (landingViewModel.job.isCancelled) {
            landingViewModel.job = Job()
        }
        // Runs on every onStart, so the landing content loads again each time the fragment becomes
        // visible. It passes null as the second argument of LoadLandingCoroutine.
        scope.launch(block = LoadLandingCoroutine(landingViewModel, null))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = requireActivity()

        // Observing with viewLifecycleOwner stops updates once the view is destroyed. This avoids
        // showing a dialog for a view that no longer exists.
        viewModel.viewState.observe(viewLifecycleOwner) { errorDialogState ->
            if (errorDialogState is DeliveryInformationViewHolder.Success) {
                // The retry and dismiss listeners are set again on each matching emission, before
                // show() is called, so each dialog uses the current activity.
                generalErrorDialogHandler.apply {
                    retryListener = ProductViewHolder(
                        activity, this@LandingScreenFragment,
                    )
                    dismissListener = VbiHeaderViewHolder(activity)
                }.show(activity, errorDialogState.error)
            }
        }

        // Tying the callback to viewLifecycleOwner removes it when the view is destroyed.
        activity.onBackPressedDispatcher.addCallback(
            viewLifecycleOwner, backPressCallback,
        )
    }

    override fun createContent(): ComposableContent =
        ComposableContent(84718581, LandingScreenContent(this), true)

    /**
     * Wraps the link in a NavigationRequest. requireActivity() and parentFragmentManager throw
     * IllegalStateException if the fragment is not attached.
     */
    fun navigateToLink(link: Link) {
        navigator.navigate(requireActivity(), parentFragmentManager, NavigationRequest(link))
    }

    /**
     * Starts enabled, so it catches back presses while the view is alive.
     */
    inner class BackPressCallback : OnBackPressedCallback(/* enabled = */ true) {
        override fun handleOnBackPressed() {
            viewModel.tracker.trackBackPressed()
            // Disabling itself before dispatching again sends the repeated back press to the next
            // handler or default behaviour. Without this, the call would land back in this method
            // and loop.
            isEnabled = false
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }
}
