/*
 * Fetches search suggestions for a typed term and feeds them to the search screen.
 * SearchScreenViewModel passes each term through SearchUseCase and SearchRepository to the
 * catalogue service on the IO dispatcher. It then posts the lists on suggestions, or a failure as
 * a ShowError event on uiEvents. The error dialog's listeners either retry on the fragment's view
 * model, which repeats the last term, or finish the activity. The provider classes assemble this
 * chain from the application component.
 */
package com.dornero.features.catalogdiscovery.searchresults.presentation

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.dornero.features.catalogdiscovery.abstraction.Link
import com.dornero.features.catalogdiscovery.abstraction.Query
import com.dornero.features.catalogdiscovery.commonviews.CatalogDiscoveryService
import com.dornero.features.catalogdiscovery.commonviews.DispatcherProvider
import com.dornero.features.catalogdiscovery.commonviews.catalogDiscoveryService
import com.dornero.features.catalogdiscovery.searchresults.abstraction.SuggestionItem
import com.dornero.features.catalogdiscovery.searchresults.abstraction.SuggestionListItem
import com.dornero.features.catalogdiscovery.searchresults.abstraction.SuggestionType
import com.dornero.features.catalogdiscovery.searchresults.domain.tracking.SearchScreenEventTracker
import com.dornero.vpcore.route.link.ParcelableParameter
import com.dornero.vpcore.schedulers.SchedulersProvider
import com.garrinia.app.injection.ApplicationComponent
import com.garrinia.vpcore.tracking.mixpanel.MixPanelManager
import javax.inject.Provider
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.parcelize.Parcelize

/** The term the search opens on, typed or given by the link. */
@Parcelize
data class SearchScreenParameter(val searchQuery: String, val initialSearchQuery: String) : ParcelableParameter

/** A picked suggestion: its link, kind and label, where it stood in which list, and whether it came from the history. */
class SearchClickItem(
    val link: Link?,
    val type: SuggestionType,
    val label: String,
    val position: Int,
    val suggestions: List<SuggestionItem>,
    val isHistorical: Boolean,
)

/** What the "Search" event reports of a picked suggestion. */
class SearchAnalyticsItem(
    val queries: List<Query>,
    val keywordType: SuggestionType,
    val category: String,
    val filteredDestination: String?,
    val position: Int,
    val suggestedTerms: List<String>,
    val isHistoricalSearch: Boolean,
)

/**
 * Passes the term straight to the catalogue service; errors from the service reach the caller
 * unchanged.
 */
class SearchRepository(private val service: CatalogDiscoveryService) {
    suspend fun suggestions(query: String): List<SuggestionListItem> = service.suggestions(query)
}

class SearchUseCase(private val repository: SearchRepository) {
    /**
     * As an operator, the use case can be called like a function, and it adds nothing to the
     * repository call.
     */
    suspend operator fun invoke(query: String) = repository.suggestions(query)
}

/**
 * Sends each screen event by name through the analytics manager: the screen view as a page-view
 * interaction, close and back as clicks.
 */
class SearchScreenEventTrackerImpl(private val tracker: MixPanelManager) : SearchScreenEventTracker {
    override fun trackScreenView() = tracker.event("Search Screen").pageViewInteractionType().track()

    override fun trackScreenClose() = tracker.event("Search Screen Close").clickInteractionType().track()

    override fun trackBackNavigation() = tracker.event("Search Screen Back").clickInteractionType().track()

    /**
     * Attaches the suggestion's position and title as the properties named Position and Title.
     */
    override fun trackSuggestionClick(position: Int, suggestionTitle: String?, suggestions: List<*>) =
        tracker.event("Search Suggestion").property(position, "Position").property(suggestionTitle, "Title").track()
}

class SearchClickTracker(val tracker: MixPanelManager)

sealed interface SearchScreenUiEvent {
    data class ShowError(val error: Throwable) : SearchScreenUiEvent
}

class SearchScreenViewModel(
    private val search: SearchUseCase,
    val eventTracker: SearchScreenEventTracker,
    val searchClickTracker: SearchClickTracker,
    private val dispatchers: SchedulersProvider.CoroutineDispatchers,
) : ViewModel() {
    private val events = MutableLiveData<SearchScreenUiEvent>()
    val uiEvents: LiveData<SearchScreenUiEvent> get() = events

    /**
     * Starts as an empty list, so an observer sees no suggestions before the first search returns.
     */
    private val suggestionLists = MutableLiveData<List<SuggestionListItem>>(emptyList())
    val suggestions: LiveData<List<SuggestionListItem>> get() = suggestionLists

    /**
     * The last term asked for, kept so retry can repeat it; empty until the first search.
     */
    private var query = ""
    private var searchJob: Job? = null

    fun track(initialQuery: String) = eventTracker.trackScreenView()

    /** The suggestions for [term]; a newer term cancels the search of the previous one. */
    fun search(term: String) {
        // The term is stored before the call, so retry repeats it even when this search fails.
        query = term
        // Cancelling first keeps an older, slower answer from overwriting a newer one: typing sh
        // then sho cancels the sh search, so only the sho list is posted.
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            try {
                // withContext runs the service call on the IO dispatcher and resumes on the
                // scope's main dispatcher, where LiveData.value may be set.
                suggestionLists.value = withContext(dispatchers.io()) { search.invoke(term) }
            } catch (e: Exception) {
                // Cancellation, whether from a newer term or from the view model being cleared, is
                // not shown as an error; any other exception becomes a ShowError event.
                if (e !is kotlinx.coroutines.CancellationException) events.value = SearchScreenUiEvent.ShowError(e)
            }
        }
    }

    /**
     * Repeats the last stored term; before any search, that is the empty string.
     */
    fun retry() = search(query)
}

/** The error dialog's retry: asks the suggestions again. */
class ErrorRetryListener(private val activity: Activity, private val fragment: SearchScreenFragment) : Runnable {
    /**
     * ViewModelProvider returns the instance already kept for the fragment and uses the factory
     * only if none exists, so retry reaches the view model that holds the last term.
     */
    override fun run() = ViewModelProvider(fragment, fragment.viewModelFactory)[SearchScreenViewModel::class.java].retry()
}

/** The error dialog's close: leaves the screen. */
class ErrorDismissListener(private val activity: Activity) : Runnable {
    override fun run() = activity.finish()
}

class AnalyticsTrackerProvider(private val component: ApplicationComponent) : Provider<MixPanelManager> {
    override fun get(): MixPanelManager = component.mixPanelManager()
}

class SearchRepositoryProvider(private val component: ApplicationComponent) : Provider<SearchRepository> {
    override fun get() = SearchRepository(component.catalogDiscoveryService())
}

class SearchUseCaseProvider(private val repositoryProvider: SearchRepositoryProvider) : Provider<SearchUseCase> {
    override fun get() = SearchUseCase(repositoryProvider.get())
}

class SearchScreenEventTrackerImplProvider(private val trackerProvider: AnalyticsTrackerProvider) : Provider<SearchScreenEventTracker> {
    override fun get() = SearchScreenEventTrackerImpl(trackerProvider.get())
}

class SearchScreenEventTrackerProvider(private val implProvider: SearchScreenEventTrackerImplProvider) : Provider<SearchScreenEventTracker> {
    override fun get() = implProvider.get()
}

class SearchClickTrackerProvider(private val trackerProvider: AnalyticsTrackerProvider) : Provider<SearchClickTracker> {
    override fun get() = SearchClickTracker(trackerProvider.get())
}

class SearchScreenViewModelProvider(
    private val searchUseCaseProvider: SearchUseCaseProvider,
    private val eventTrackerProvider: SearchScreenEventTrackerProvider,
    private val clickTrackerProvider: SearchClickTrackerProvider,
    private val dispatcherProvider: DispatcherProvider,
) : Provider<SearchScreenViewModel> {
    /**
     * Each get asks every dependency provider in turn and builds a new view model from the
     * results.
     */
    override fun get() = SearchScreenViewModel(
        searchUseCaseProvider.get(), eventTrackerProvider.get(), clickTrackerProvider.get(), dispatcherProvider.get(),
    )
}
