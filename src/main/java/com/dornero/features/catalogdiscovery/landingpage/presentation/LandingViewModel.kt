/*
 * Loads the landing modules from the backend into a LiveData state and wires the objects that
 * build, retry and track that load. Providers chain service to repository, analytics to tracker,
 * and dispatchers into PromotionsViewModel. Its state starts at Loading, and load() sets Content
 * or Success, which holds the exception. The error dialog's retry launches LoadLandingCoroutine in
 * the view model's scope to call load() again, and its close finishes the activity.
 */
package com.dornero.features.catalogdiscovery.landingpage.presentation

import android.app.Activity
import androidx.annotation.Keep
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornero.features.catalogdiscovery.commonviews.CatalogDiscoveryService
import com.dornero.features.catalogdiscovery.commonviews.DispatcherProvider
import com.dornero.features.catalogdiscovery.commonviews.ServiceProvider
import com.dornero.features.catalogdiscovery.data.service.ItemResponse
import com.dornero.vpcore.schedulers.SchedulersProvider
import com.garrinia.app.injection.ApplicationComponent
import com.garrinia.vpcore.tracking.mixpanel.MixPanelManager
import javax.inject.Provider
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** One module of the landing: its title and the links it lists. */
@Keep
data class LandingModuleResponse(val title: String, val items: List<ItemResponse>)

/**
 * Passes straight through to the service with no caching, so each load makes a new request.
 */
class LandingRepository(private val service: CatalogDiscoveryService) {
    suspend fun landing(): List<LandingModuleResponse> = service.landing()
}

class LandingTracker(private val mixPanelManager: MixPanelManager) {
    fun trackScreenView() = mixPanelManager.event("Catalog Discovery Landing").pageViewInteractionType().track()

    fun trackBackPressed() = mixPanelManager.event("Catalog Discovery Landing Back").clickInteractionType().track()
}

/** The landing's states: loading, its modules, or the error the dialog shows (Success). */
sealed interface DeliveryInformationViewHolder {
    /**
     * The LiveData's seed value, so observers see Loading before the first load finishes.
     */
    data object Loading : DeliveryInformationViewHolder
    data class Content(val modules: List<LandingModuleResponse>) : DeliveryInformationViewHolder
    /**
     * The failed-load state, carrying the caught exception.
     */
    data class Success(val error: Throwable) : DeliveryInformationViewHolder
}

class PromotionsViewModel(
    private val repository: LandingRepository,
    val tracker: LandingTracker,
    private val dispatchers: SchedulersProvider.CoroutineDispatchers,
) : ViewModel() {
    /**
     * Exposes viewModelScope so outside runners can launch work there, and that work is cancelled
     * when the view model is cleared.
     */
    val scope: CoroutineScope get() = viewModelScope
    var job: Job = Job()

    /**
     * Seeded with Loading, so value starts non-null.
     */
    private val state = MutableLiveData<DeliveryInformationViewHolder>(DeliveryInformationViewHolder.Loading)
    val viewState: LiveData<DeliveryInformationViewHolder> get() = state

    /**
     * Must run on the main thread, since it assigns state.value, which LiveData only allows there.
     * withContext moves just the repository call to the io dispatcher.
     */
    suspend fun load() {
        // Loading is not set first, so a retry after an error keeps the Success state until the
        // new result arrives.
        state.value = try {
            DeliveryInformationViewHolder.Content(withContext(dispatchers.io()) { repository.landing() })
        } catch (e: Exception) {
            DeliveryInformationViewHolder.Success(e)
        }
    }
}

/** Loads the landing in the view model's scope; the continuation stands for none given. */
class LoadLandingCoroutine(
    private val viewModel: PromotionsViewModel,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is ignored, and load runs in whatever coroutine launch created.
     */
    override suspend fun invoke(scope: CoroutineScope) = viewModel.load()
}

/** The error dialog's retry: loads the landing again. */
class ProductViewHolder(private val activity: Activity, private val fragment: LandingScreenFragment) : Runnable {
    /**
     * Launches rather than suspends, so run returns at once from the dialog's click.
     */
    override fun run() {
        val viewModel = fragment.viewModel
        // LoadLandingCoroutine implements suspend (CoroutineScope) -> Unit, the exact type launch
        // takes as its block.
        viewModel.scope.launch(block = LoadLandingCoroutine(viewModel, null))
    }
}

/** The error dialog's close: leaves the screen. */
class VbiHeaderViewHolder(private val activity: Activity) : Runnable {
    /**
     * Finishes the whole activity, not just the landing fragment.
     */
    override fun run() = activity.finish()
}

class RepositoryProvider(private val serviceProvider: ServiceProvider) : Provider<LandingRepository> {
    /**
     * Each get() builds a new repository, and through ServiceProvider a new service proxy.
     */
    override fun get() = LandingRepository(serviceProvider.get())
}

class AnalyticsProvider(private val component: ApplicationComponent) : Provider<MixPanelManager> {
    override fun get(): MixPanelManager = component.mixPanelManager()
}

class TrackerFactory(private val analyticsProvider: AnalyticsProvider) : Provider<LandingTracker> {
    override fun get() = LandingTracker(analyticsProvider.get())
}

/**
 * Delegates to the factory, so each get() builds a new tracker.
 */
class TrackerProvider(private val trackerFactory: TrackerFactory) : Provider<LandingTracker> {
    override fun get() = trackerFactory.get()
}

class LandingViewModelProvider(
    private val repositoryProvider: RepositoryProvider,
    private val trackerProvider: TrackerProvider,
    private val dispatcherProvider: DispatcherProvider,
) : Provider<PromotionsViewModel> {
    /**
     * Each get() builds a new PromotionsViewModel with a new repository and tracker.
     */
    override fun get() = PromotionsViewModel(repositoryProvider.get(), trackerProvider.get(), dispatcherProvider.get())
}
