package com.dornero.features.catalogdiscovery.browsecategory.presentation

import errordialog.GeneralErrorDialogHandler

import categorydata.CategoryApi
import categorydata.CategoryMapper
import categorydata.CategoryRepository

import navigation.AlternativeViewsNavigator

import com.garrinia.app.injection.ComponentProvider

import categoryscreen.ActivityErrorListener
import categoryscreen.BrowseCategoryContent
import categoryscreen.BrowseCategoryParameters
import categoryscreen.CategoryState
import categoryscreen.CategoryViewModel
import categoryscreen.CategoryViewModelFactory
import categoryscreen.GeneralErrorListener
import categoryscreen.LoadCategoryCoroutine

import com.garrinia.core.base.viewmodel.ViewModelFactoryProvider

import composecontent.ComposableContent

import tracking.MixPanelBrowseCategoryEventTracker

import shipping.ShippingInfoFormatter

import experimentrouting.ExperimentLinkRouter

import experiment.ExperimentRepository

import coroutines.CoroutineLauncher

import activityflow.ActivityFlowObserver

import com.dornero.accountmanagment.compose.AccountManagementFactory

import linkparameters.LinkArguments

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
     * The factory producer runs on first access to viewModel, so viewModelFactory must already be
     * assigned by then.
     */
    private val viewModel: CategoryViewModel by viewModels(
        factoryProducer = { viewModelFactory }
    )

    /**
     * Evaluated on first access in onCreate. It throws if the arguments or the parcelable under
     * LinkArguments.KEY are missing, or if the value is another type.
     */
    private val parameters by lazy {
        val parameter: ParcelableParameter? = arguments?.let {
            BundleCompat.getParcelable(it, LinkArguments.KEY, BrowseCategoryParameters::class.java)
        }
        parameter!! as BrowseCategoryParameters
    }

    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            eventTracker.trackBackPressed()
            // Disabled before re-dispatching, otherwise the dispatcher would call this callback
            // again. This fragment never re-enables it.
            isEnabled = false
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }

    override fun createContent() = ComposableContent(1330713621, BrowseCategoryContent(this), true)

    /**
     * Builds every dependency by hand into the lateinit fields. Reading any of them before this
     * runs throws UninitializedPropertyAccessException.
     */
    override fun inject() {
        val componentProvider = ComponentProvider.appComponent()

        val api = CategoryApi(componentProvider)
        val repository = CategoryRepository(api)
        val mapper = CategoryMapper(componentProvider)

        translationTool = componentProvider.translationTool
        mixPanelManager = componentProvider.mixPanelManager()
        factory = AccountManagementFactory(
            componentProvider.translationTool,
            componentProvider.linkRouter(),
            componentProvider.localeManager()
        )
        eventTracker = MixPanelBrowseCategoryEventTracker(componentProvider.mixPanelManager())
        generalErrorDialogHandler = GeneralErrorDialogHandler(componentProvider.translationTool)
        categoryNavigator = AlternativeViewsNavigator(
            linkRouter = componentProvider.linkRouter(),
            neatShippingMapper = ShippingInfoFormatter(),
            experimentLinkRouter = ExperimentLinkRouter(
                linkRouter = componentProvider.linkRouter(),
                repository = ExperimentRepository(
                    context = componentProvider.context,
                    sharedPreferences = componentProvider.applicationComponent.sharedPreferences(),
                    abTestManager = componentProvider.applicationComponent.abTestManager()
                )
            )
        )
        viewModelFactory = ViewModelFactoryProvider(CategoryViewModelFactory(repository, mapper))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val activity = requireActivity()
        // These listeners hold the current activity, so they are set again on every onCreate.
        generalErrorDialogHandler.listener = GeneralErrorListener(activity, this)
        generalErrorDialogHandler.activityListener = ActivityErrorListener(activity)

        with(viewModel) {
            // Throws if the category has no id, even when the state is already Loaded.
            val categoryId = parameters.category.id!!
            // An already loaded category is not fetched again
            if (state.value is CategoryState.Loaded) return
            CoroutineLauncher.launch(
                scope = scope,
                block = LoadCategoryCoroutine(viewModel = this@with, categoryId = categoryId)
            )
        }
    }

    override fun onStart() {
        super.onStart()

        // Runs on every start, so returning to the screen tracks it again.
        eventTracker.trackScreen(parameters.screenName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ActivityFlowObserver.attach(view)

        // Tied to the view lifecycle, so it is removed when the view is destroyed and added again
        // with each new view.
        requireActivity().onBackPressedDispatcher.addCallback(
            owner = viewLifecycleOwner,
            onBackPressedCallback = onBackPressedCallback
        )
    }
}
