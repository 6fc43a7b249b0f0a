/*
 * Hosts the search screen: it builds its own dependency graph by hand, renders Compose content fed
 * by the search query from the fragment arguments, and reports analytics. The view model supplies
 * the event tracker, the click tracker and the UI events. The fragment shows an error dialog on
 * ShowError events, tracks on every start and tracks back navigation before handing the back press
 * on. A suggestion click goes from the Compose content to openSearchResult, which sends a "Search"
 * analytics event and then passes a NavigationAction to the navigator. Only the initial query is
 * kept in saved instance state.
 */
package com.dornero.features.catalogdiscovery.searchresults.presentation

import com.garrinia.vpcore.tracking.mixpanel.EventBuilder as AnalyticsEventBuilder
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.core.os.BundleCompat
import androidx.fragment.app.viewModels
import com.dornero.features.catalogdiscovery.commonviews.BaseCatalogDiscoveryFragment
import com.garrinia.app.injection.ComponentProvider as CatalogDiscoveryComponentProvider
import com.dornero.accountmanagment.compose.AccountManagementFactory
import com.dornero.accountmanagment.compose.ComposableContent
import com.dornero.features.catalogdiscovery.commonviews.abTestingService
import com.dornero.features.catalogdiscovery.commonviews.applicationComponent
import com.dornero.features.catalogdiscovery.commonviews.sharedPreferences
import com.dornero.features.catalogdiscovery.commonviews.GeneralErrorDialogHandler
import com.dornero.features.catalogdiscovery.abstraction.EMPTY
import com.dornero.features.catalogdiscovery.commonviews.ExperimentRepository as FeatureFlagProvider
import javax.inject.Inject
import com.dornero.features.catalogdiscovery.commonviews.RouteMapper as LinkParser
import com.dornero.features.catalogdiscovery.commonviews.RedirectionHandler
import com.dornero.vpcore.route.RouteBundles
import com.dornero.features.catalogdiscovery.commonviews.SalesFlowNavigator as SaleNavigator
import com.dornero.features.catalogdiscovery.commonviews.DispatcherProvider
import com.dornero.features.catalogdiscovery.searchresults.abstraction.SuggestionType
import com.dornero.vpcore.ui.activateFlowObserver as prepareView
import com.garrinia.core.base.viewmodel.ViewModelFactoryProvider as ViewModelFactory

class SearchScreenFragment : BaseCatalogDiscoveryFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory<SearchScreenViewModel>

    /**
     * Resolved lazily through viewModelFactory, so inject must assign the factory before viewModel
     * is first read.
     */
    private val viewModel: SearchScreenViewModel by viewModels { viewModelFactory }

    @Inject
    lateinit var navigator: SearchResultNavigator

    @Inject
    lateinit var generalErrorDialogHandler: GeneralErrorDialogHandler

    /**
     * Lazily read from the SearchScreenParameter stored under RouteBundles.PARAMETER_KEY. The !!
     * throws if the arguments or that parcelable are missing, so the fragment must be created with
     * it. This state goes to the Compose content and is not written to saved state.
     */
    private val searchQueryArg: MutableState<String> by lazy {
        mutableStateOf(
            arguments?.let {
                BundleCompat.getParcelable(it, RouteBundles.PARAMETER_KEY, SearchScreenParameter::class.java)
            }!!.searchQuery
        )
    }

    /**
     * Comes from the same parcelable as searchQueryArg. It is the only value saved and restored
     * across recreation, and it is the value onStart tracks.
     */
    private val initialSearchQuery: MutableState<String> by lazy {
        mutableStateOf(
            arguments?.let {
                BundleCompat.getParcelable(it, RouteBundles.PARAMETER_KEY, SearchScreenParameter::class.java)
            }!!.initialSearchQuery
        )
    }

    /**
     * Both trackers given to the view model share one analyticsTrackerProvider. This method also
     * assigns translationTool, catalogDiscoveryRouter, factory and redirectionHandler, which are
     * not declared in this class.
     */
    override fun inject() {
        val componentProvider = CatalogDiscoveryComponentProvider.get()
        val searchUseCaseProvider = SearchUseCaseProvider(SearchRepositoryProvider(componentProvider))
        val analyticsTrackerProvider = AnalyticsTrackerProvider(componentProvider)
        val viewModelProvider = SearchScreenViewModelProvider(
            searchUseCaseProvider,
            SearchScreenEventTrackerProvider(SearchScreenEventTrackerImplProvider(analyticsTrackerProvider)),
            SearchClickTrackerProvider(analyticsTrackerProvider),
            DispatcherProvider(componentProvider)
        )
        translationTool = componentProvider.translationTool
        catalogDiscoveryRouter = componentProvider.router
        factory = AccountManagementFactory(componentProvider.translationTool, componentProvider.linkRouter, componentProvider.localeManager)
        redirectionHandler =
            RedirectionHandler(componentProvider.translationTool, componentProvider.linkRouter, componentProvider.router)
        viewModelFactory = ViewModelFactory(viewModelProvider)
        generalErrorDialogHandler = GeneralErrorDialogHandler(componentProvider.translationTool)
        val linkRouter = componentProvider.linkRouter
        val linkParser = LinkParser()
        val saleLinkRouter = componentProvider.linkRouter
        val applicationComponent = componentProvider.applicationComponent
        val abTestingManager = applicationComponent.abTestingService()
        val featureFlagProvider = FeatureFlagProvider(
            componentProvider.context,
            applicationComponent.sharedPreferences(),
            abTestingManager
        )
        // The navigator wraps the link router, a new LinkParser and a SaleNavigator. The
        // SaleNavigator reads a feature flag provider built from the context, shared preferences
        // and the A/B testing service.
        navigator = SearchResultNavigator(linkRouter, linkParser, SaleNavigator(saleLinkRouter, featureFlagProvider))
    }

    /**
     * Suggestion clicks from the Compose content carry the clicked item, the current query and a
     * banner flag. They are forwarded to openSearchResult together with this fragment.
     */
    override fun createContent() = ComposableContent(0, {
        SearchScreenContent(
            receiverFragment = this@SearchScreenFragment,
            searchQuery = searchQueryArg,
            onSuggestionClick = { searchClickItem, query, isBannerItem ->
                openSearchResult(this@SearchScreenFragment, searchClickItem, query, isBannerItem)
            }
        )
    }, true)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation the restored string replaces the value read from the arguments. The !!
        // throws if the bundle has no search_query entry, which onSaveInstanceState always writes.
        if (savedInstanceState != null) {
            // We only saved / restore de initial query
            initialSearchQuery.value = savedInstanceState.getString("search_query")!!
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("search_query", initialSearchQuery.value)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, including a return from the background, so the initial query can be
        // tracked several times for one screen.
        viewModel.track(initialSearchQuery.value)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.prepareView()

        // Observed with viewLifecycleOwner, so the observer goes away with the view. Only
        // ShowError is handled here.
        viewModel.uiEvents.observe(viewLifecycleOwner) { uiEvent ->
            if (uiEvent is SearchScreenUiEvent.ShowError) {
                val activity = requireActivity()
                // Both listeners are replaced before each show, so they refer to the current
                // activity.
                generalErrorDialogHandler.retryListener = ErrorRetryListener(activity, this)
                generalErrorDialogHandler.dismissListener = ErrorDismissListener(activity)
                generalErrorDialogHandler.show(activity, uiEvent.error)
            }
        }

        // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)
    }

    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            viewModel.eventTracker.trackBackNavigation()
            // The callback must be disabled first so the re-dispatched back press skips it and
            // reaches the next handler. Without this, onBackPressed would call handleOnBackPressed
            // again.
            isEnabled = false
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }

    internal companion object {

        /**
         * Lives in the companion and takes the fragment explicitly. It tracks the click first and
         * only then navigates.
         */
        private fun openSearchResult(
            fragment: SearchScreenFragment,
            searchClickItem: SearchClickItem,
            query: String,
            isBannerItem: Boolean,
        ) {
            val viewModel = fragment.viewModel
            // A blank query, such as "" or "  ", marks a generic keyword search and sets
            // Autocompletion to false. Any other text sets Autocompletion to true.
            val isGenericKeyword = query.isBlank()
            val saleId = searchClickItem.link?.id.toString()
            val type = searchClickItem.type
            // Only a Travel suggestion records its label as the filtered destination; every other
            // type leaves it null.
            val filteredDestination = if (type == SuggestionType.Travel) searchClickItem.label else null
            // The category field gets the label only for Category items and an empty string
            // otherwise. Each suggested term joins title and subtitle with a space, so title Paris
            // and subtitle France give "Paris France".
            val analyticsItem = SearchAnalyticsItem(
                searchClickItem.link?.query ?: emptyList(),
                type,
                (if (searchClickItem.type == SuggestionType.Category) searchClickItem.label else null) ?: String.EMPTY,
                filteredDestination,
                searchClickItem.position,
                searchClickItem.suggestions.map { it.title + " " + it.subtitle },
                searchClickItem.isHistorical,
            )

            // The reported search terms depend on the kind of suggestion that was clicked
            val searchTerms = when (analyticsItem.keywordType) {
                // The clicked category label is reported.
                SuggestionType.Category -> analyticsItem.category
                // Brand reports the query the user typed, not the label of the brand.
                SuggestionType.Brand -> query
                SuggestionType.Travel -> analyticsItem.filteredDestination ?: String.EMPTY
                // Keyword reports the selected values of the first link query joined by commas, so
                // [shoes, red] gives "shoes,red". first() throws when the query list is empty, and
                // that includes the case of a null link.
                SuggestionType.Keyword -> analyticsItem.queries.first().selectedValues.joinToString(",")
            }

            val event = AnalyticsEventBuilder(viewModel.searchClickTracker.tracker, "Search")
            event.property(searchTerms, "Search Terms")
            event.property(analyticsItem.filteredDestination, "Filtered Destination")
            // Regular Search is always false here, since this path handles suggestion clicks only.
            event.property(false, "Regular Search")
            event.property(isGenericKeyword, "Generic Keywords")
            event.property(!isGenericKeyword, "Autocompletion")
            event.property(analyticsItem.isHistoricalSearch, "Historical Search")
            event.property(analyticsItem.keywordType.toString(), "Keyword Type")
            event.property(analyticsItem.position, "Position")
            // contentToString renders the terms as bracketed, comma-separated text, for example
            // [Paris France, Rome Italy].
            event.property(analyticsItem.suggestedTerms.toTypedArray().contentToString(), "Terms suggested")
            event.property(isBannerItem, "Carrousel Banner")
            event.property(saleId, "Sale ID")
            event.clickInteractionType()
            // The event is sent before navigation starts, so it is recorded even when the
            // navigation leaves the screen.
            event.track()

            // The link, the whole clicked item, the raw query and the banner flag go to the
            // navigator, together with the activity and the parent fragment manager.
            fragment.navigator.navigate(
                activity = fragment.requireActivity(),
                fragmentManager = fragment.parentFragmentManager,
                action = NavigationAction(
                    link = searchClickItem.link,
                    suggestionItem = searchClickItem,
                    searchQueryRequested = query,
                    isBannerItem = isBannerItem
                ),
            )
        }
    }
}
