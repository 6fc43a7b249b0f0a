/*
 * Loads one category's navigation tree and draws it in Compose for BrowseCategoryFragment.
 * CategoryViewModel.load fetches a BannerResponse through CategoryRepository and CategoryApi, and
 * CategoryMapper turns it into Loaded or Error. That state is exposed as LiveData, starting at
 * Loading. BrowseCategoryContent draws the tree when it is loaded and shows the fragment's error
 * dialog on error. The dialog's retry goes through GeneralErrorListener back into the same view
 * model. Taps are tracked through the fragment's event tracker before navigating.
 */
package com.dornero.features.catalogdiscovery.browsecategory.presentation

import android.app.Activity
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.Column
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.dornero.features.catalogdiscovery.abstraction.Item
import com.dornero.features.catalogdiscovery.browsecategory.abstraction.CategoryNavigation
import com.dornero.features.catalogdiscovery.browsecategory.data.BannerResponse
import com.dornero.features.catalogdiscovery.browsecategory.domain.BrowseCategoryEventTracker
import com.dornero.features.catalogdiscovery.commonviews.CatalogDiscoveryService
import com.dornero.features.catalogdiscovery.commonviews.DiscoveryHeader
import com.dornero.features.catalogdiscovery.commonviews.DiscoveryPage
import com.dornero.features.catalogdiscovery.commonviews.DiscoveryRow
import com.dornero.features.catalogdiscovery.commonviews.NavigationRequest
import com.dornero.features.catalogdiscovery.commonviews.catalogDiscoveryService
import com.dornero.features.catalogdiscovery.commonviews.observedValue
import com.dornero.features.catalogdiscovery.presentation.model.LinkParcelable
import com.dornero.vpcore.route.link.ParcelableParameter
import com.garrinia.app.injection.ApplicationComponent
import com.garrinia.vpcore.tracking.mixpanel.MixPanelManager
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize

/** The category to browse (its link) and the name its screen is tracked under. */
@Parcelize
data class BrowseCategoryParameters(val category: LinkParcelable, val screenName: String) : ParcelableParameter

/**
 * Loading is both the initial value and the first value set by each load, so a retry shows Loading
 * again before its result.
 */
sealed interface CategoryState {
    data object Loading : CategoryState
    data class Loaded(val navigation: CategoryNavigation) : CategoryState
    data class Error(val error: Throwable) : CategoryState
}

/**
 * Asks the component for the service on every call instead of keeping one.
 */
class CategoryApi(private val component: ApplicationComponent) {
    suspend fun category(id: String): BannerResponse = service().category(id)

    private fun service(): CatalogDiscoveryService = component.catalogDiscoveryService()
}

class CategoryRepository(private val api: CategoryApi) {
    suspend fun category(id: String): BannerResponse = api.category(id)
}

/** The category tree of a backend answer; an answer without one (its msgKey) is an error. */
class CategoryMapper(private val component: ApplicationComponent) {
    /**
     * The IllegalStateException carries msgKey as its message. The content shows this Error
     * through the same dialog as a thrown failure.
     */
    fun map(banner: BannerResponse): CategoryState =
        banner.datas?.let { CategoryState.Loaded(it) } ?: CategoryState.Error(IllegalStateException(banner.msgKey))
}

class CategoryViewModel(private val repository: CategoryRepository, private val mapper: CategoryMapper) : ViewModel() {
    /**
     * Exposes viewModelScope so GeneralErrorListener can launch the retry in it, tied to this view
     * model's lifetime.
     */
    val scope: CoroutineScope get() = viewModelScope

    private val categoryState = MutableLiveData<CategoryState>(CategoryState.Loading)
    val state: LiveData<CategoryState> get() = categoryState

    /**
     * Remembered so retry reloads the same category. It is null until the first load, and retry
     * then does nothing.
     */
    private var categoryId: String? = null

    /**
     * Sets LiveData.value directly, so it must run on the main thread. The call waits on
     * repository.category by suspending, not by blocking.
     */
    suspend fun load(id: String) {
        categoryId = id
        categoryState.value = CategoryState.Loading
        categoryState.value = try {
            mapper.map(repository.category(id))
        } catch (e: Exception) {
            CategoryState.Error(e)
        }
    }

    suspend fun retry() {
        categoryId?.let { load(it) }
    }
}

/**
 * Wraps a load of a fixed id as a suspend (CoroutineScope) -> Unit, for code that expects that
 * shape.
 */
class LoadCategoryCoroutine(private val viewModel: CategoryViewModel, private val categoryId: String) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.load(categoryId)
}

/**
 * Each get builds a new view model, sharing the same repository and mapper.
 */
class CategoryViewModelFactory(private val repository: CategoryRepository, private val mapper: CategoryMapper) : Provider<CategoryViewModel> {
    override fun get() = CategoryViewModel(repository, mapper)
}

/**
 * Each property call passes the value first and the label second, as in property(screenName,
 * "Screen Name").
 */
class MixPanelBrowseCategoryEventTracker(private val mixPanelManager: MixPanelManager) : BrowseCategoryEventTracker {
    override fun trackScreen(screenName: String) =
        mixPanelManager.event("Browse Category").property(screenName, "Screen Name").pageViewInteractionType().track()

    override fun trackBackPressed() = mixPanelManager.event("Browse Category Back").clickInteractionType().track()

    /**
     * targetId and targetName may be null, since Item.id is nullable.
     */
    override fun trackSelection(targetId: String?, targetName: String?) =
        mixPanelManager.event("Browse Category Selection").property(targetId, "Target Id").property(targetName, "Target Name")
            .clickInteractionType().track()
}

/**
 * A ViewModelProvider on the fragment returns the same instance while the fragment's store lives.
 * The content and the retry listener therefore share one state.
 */
private fun BrowseCategoryFragment.viewModel(): CategoryViewModel =
    ViewModelProvider(this, viewModelFactory)[CategoryViewModel::class.java]

/** The error dialog's retry: loads the category again. */
class GeneralErrorListener(private val activity: Activity, private val fragment: BrowseCategoryFragment) : Runnable {
    /**
     * Looks up the view model at click time and launches the retry in its scope.
     */
    override fun run() {
        val viewModel = fragment.viewModel()
        viewModel.scope.launchRetry(viewModel)
    }

    private fun CoroutineScope.launchRetry(viewModel: CategoryViewModel) = launch { viewModel.retry() }
}

/** The error dialog's close: leaves the screen. */
class ActivityErrorListener(private val activity: Activity) : Runnable {
    /**
     * Finishes the whole hosting activity, not just the fragment.
     */
    override fun run() = activity.finish()
}

/** The category tree: each category and its sub-categories; a tap opens its link. A failed load shows the error dialog. */
fun BrowseCategoryContent(fragment: BrowseCategoryFragment): @Composable () -> Unit = {
    val viewModel = remember(fragment) { fragment.viewModel() }
    val state = viewModel.state.observedValue()
    if (state is CategoryState.Error) {
        // Keyed on the state, so the dialog shows once per distinct Error and not on every
        // recomposition. A new Error after a retry holds a new exception and shows the dialog
        // again.
        LaunchedEffect(state) { fragment.generalErrorDialogHandler.show(fragment.requireActivity(), state.error) }
    }
    DiscoveryPage {
        // While the state is Loading or Error the page stays empty; only Loaded draws rows.
        if (state is CategoryState.Loaded) {
            // For example, a module whose categories hold Women with children Shoes and Bags draws
            // a header Women, a row Women, then indented rows Shoes and Bags. Null modules or
            // categories draw nothing.
            state.navigation.modules?.forEach { module ->
                module.properties.categories?.forEach { category ->
                    DiscoveryHeader(category.title)
                    CategoryRow(fragment, category)
                    // Children are indented by 16dp and drawn one level deep; their own children
                    // are not shown.
                    Column(Modifier.padding(start = 16.dp)) {
                        category.children?.forEach { CategoryRow(fragment, it) }
                    }
                }
            }
        }
    }
}

@Composable
private fun CategoryRow(fragment: BrowseCategoryFragment, category: Item) {
    // Every tap is tracked, even when the category has no link and nothing opens.
    DiscoveryRow(category.title) {
        fragment.eventTracker.trackSelection(category.id, category.title)
        category.link?.let {
            // Navigates with the parent fragment manager, as the brand index does.
            fragment.categoryNavigator.navigate(fragment.requireActivity(), fragment.parentFragmentManager, NavigationRequest(it))
        }
    }
}
