/*
 * Runs one category-browse screen. inject builds every collaborator by hand from
 * ComponentProvider: CategoryApi feeds CategoryRepository, which goes with CategoryMapper into the
 * view model factory. onCreate then starts loading the category from parameters unless the view
 * model already holds it. onStart reports the screen view, and onViewCreated registers the back
 * handler. The lateinit fields must all be assigned in inject before onCreate reads eventTracker,
 * generalErrorDialogHandler and viewModel.
 */
package com.dornero.features.catalogdiscovery.browsecategory.presentation

import com.dornero.features.catalogdiscovery.commonviews.GeneralErrorDialogHandler
import com.dornero.features.catalogdiscovery.commonviews.abTestingService
import com.dornero.features.catalogdiscovery.commonviews.applicationComponent
import com.dornero.features.catalogdiscovery.commonviews.sharedPreferences


import com.dornero.features.catalogdiscovery.commonviews.AlternativeViewsNavigator

import com.garrinia.app.injection.ComponentProvider


import com.garrinia.core.base.viewmodel.ViewModelFactoryProvider

import com.dornero.accountmanagment.compose.ComposableContent


import com.dornero.features.catalogdiscovery.commonviews.RouteMapper as ShippingInfoFormatter

import com.dornero.features.catalogdiscovery.commonviews.SalesFlowNavigator as ExperimentLinkRouter

import com.dornero.features.catalogdiscovery.commonviews.ExperimentRepository

import kotlinx.coroutines.launch

import com.garrinia.core.utils.kotlinx.android.view.ActivityFlowObserver

import com.dornero.accountmanagment.compose.AccountManagementFactory

import com.dornero.vpcore.route.RouteBundles as LinkArguments

import android.os.Bundle
import android.view.View

import androidx.activity.OnBackPressedCallback
import androidx.core.os.BundleCompat
import androidx.fragment.app.viewModels

import com.dornero.features.catalogdiscovery.browsecategory.domain.BrowseCategoryEventTracker
import com.dornero.features.catalogdiscovery.commonviews.BaseCatalogDiscoveryFragment
import com.dornero.vpcore.route.link.ParcelableParameter

import javax.inject.Inject

class BrowseCategoryFragment : BaseCatalogDiscoveryFragment() {

    @Inject
    lateinit var eventTracker: BrowseCategoryEventTracker

    @Inject
    lateinit var generalErrorDialogHandler: GeneralErrorDialogHandler

    @Inject
    lateinit var categoryNavigator: AlternativeViewsNavigator

    @Inject
    lateinit var viewModelFactory: ViewModelFactoryProvider<CategoryViewModel>

    /**
     * The factory lambda is read only when viewModel is first accessed in onCreate, so
     * viewModelFactory set in inject is used then, not at construction.
     */
    private val viewModel: CategoryViewModel by viewModels(
        factoryProducer = { viewModelFactory }
    )

    /**
     * Evaluated on first access in onCreate. It throws if the arguments or the parcelable under
     * LinkArguments.PARAMETER_KEY are missing, or if the value is another type.
     */
    private val parameters by lazy {
        val parameter: ParcelableParameter? = arguments?.let {
            BundleCompat.getParcelable(it, LinkArguments.PARAMETER_KEY, BrowseCategoryParameters::class.java)
        }
        parameter!! as BrowseCategoryParameters
    }

    /**
     * Enabled from construction, so it intercepts the first back press once it is added to the
     * dispatcher.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            eventTracker.trackBackPressed()
            // Disabling before re-dispatching makes the dispatcher skip this callback and fall
            // through to the next handler; without it the call would land here again.
            isEnabled = false
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }

    /**
     * Called from the base class's onCreateView; the content is given this fragment.
     */
    override fun createContent() = ComposableContent(1330713621, BrowseCategoryContent(this), true)

    override fun inject() {
        val componentProvider = ComponentProvider.get()

        val api = CategoryApi(componentProvider)
        val repository = CategoryRepository(api)
        val mapper = CategoryMapper(componentProvider)

        translationTool = componentProvider.translationTool
        mixPanelManager = componentProvider.mixPanelManager()
        // Read by the base class in onCreateView, so it must be set before the view is created.
        factory = AccountManagementFactory(
            componentProvider.translationTool,
            componentProvider.linkRouter,
            componentProvider.localeManager
        )
        eventTracker = MixPanelBrowseCategoryEventTracker(componentProvider.mixPanelManager())
        generalErrorDialogHandler = GeneralErrorDialogHandler(componentProvider.translationTool)
        // The route mapper and sales-flow navigator are aliased imports; the nested repository
        // reads shared preferences and the A/B testing service from the application component.
        categoryNavigator = AlternativeViewsNavigator(
            linkRouter = componentProvider.linkRouter,
            routeMapper = ShippingInfoFormatter(),
            salesFlowNavigator = ExperimentLinkRouter(
                linkRouter = componentProvider.linkRouter,
                repository = ExperimentRepository(
                    context = componentProvider.context,
                    sharedPreferences = componentProvider.applicationComponent.sharedPreferences(),
                    abTestManager = componentProvider.applicationComponent.abTestingService()
                )
            )
        )
        viewModelFactory = ViewModelFactoryProvider(CategoryViewModelFactory(repository, mapper))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val activity = requireActivity()
        // Both listeners are set again on each onCreate, bound to the current activity; retry also
        // gets this fragment.
        generalErrorDialogHandler.retryListener = GeneralErrorListener(activity, this)
        generalErrorDialogHandler.dismissListener = ActivityErrorListener(activity)

        with(viewModel) {
            // The id is read before the Loaded check, so a null category id throws even when the
            // category is already loaded.
            val categoryId = parameters.category.id!!
            // An already loaded category is not fetched again
            if (state.value is CategoryState.Loaded) return
            // Any state other than Loaded, such as one still loading or failed, launches
            // LoadCategoryCoroutine again.
            scope.launch(
                block = LoadCategoryCoroutine(viewModel = this@with, categoryId = categoryId)
            )
        }
    }

    override fun onStart() {
        super.onStart()

        // Runs on every start, so coming back from the background reports the screen again.
        eventTracker.trackScreen(parameters.screenName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ActivityFlowObserver.attach(view)

        // Tied to viewLifecycleOwner, so the callback is removed with the view and re-added for
        // each new view; it is the same instance each time and keeps its isEnabled value.
        requireActivity().onBackPressedDispatcher.addCallback(
            owner = viewLifecycleOwner,
            onBackPressedCallback = onBackPressedCallback
        )
    }
}
