/*
 * Loads and draws the brand index. loadMenu fetches the list on the IO dispatcher and publishes
 * Loaded or Error into the LiveData exposed as error. AllBrandsComposablePage reads that LiveData,
 * draws every module of a Loaded state, and when a row is tapped asks BrandUseCase for the brand's
 * link. The Provider classes chain from the ApplicationComponent's service up to the view model,
 * each get calling the provider below it.
 */
package com.dornero.features.catalogdiscovery.allbrands.presentation

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalView
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornero.features.catalogdiscovery.abstraction.Link
import com.dornero.features.catalogdiscovery.allbrands.abstraction.AllBrandsListItem
import com.dornero.features.catalogdiscovery.allbrands.abstraction.AllBrandsListSectionItem
import com.dornero.features.catalogdiscovery.commonviews.AlternativeViewsNavigator
import com.dornero.features.catalogdiscovery.commonviews.CatalogDiscoveryService
import com.dornero.features.catalogdiscovery.commonviews.DiscoveryHeader
import com.dornero.features.catalogdiscovery.commonviews.DiscoveryPage
import com.dornero.features.catalogdiscovery.commonviews.DiscoveryRow
import com.dornero.features.catalogdiscovery.commonviews.DispatcherProvider
import com.dornero.features.catalogdiscovery.commonviews.NavigationRequest
import com.dornero.features.catalogdiscovery.commonviews.catalogDiscoveryService
import com.dornero.features.catalogdiscovery.commonviews.observedValue
import com.dornero.vpcore.schedulers.SchedulersProvider
import com.garrinia.app.injection.ApplicationComponent
import javax.inject.Provider
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Holds only a finished load; there is no loading state. Until loadMenu completes, the page draws
 * an empty list.
 */
internal sealed interface AllBrandsState {
    data class Loaded(val items: List<AllBrandsListItem>) : AllBrandsState
    data class Error(val errorHandlerState: Throwable) : AllBrandsState
}

/**
 * Fetches from the service on every call; nothing is cached here.
 */
internal class AllBrandsRepository(private val service: CatalogDiscoveryService) {
    suspend fun brands(): List<AllBrandsListItem> = service.brands()
}

/** A brand of the index, the page its link opens. */
internal class BrandUseCase(private val repository: BrandRepository) {
    /**
     * Returns the brand's own link, which may be null; the page then opens nothing.
     */
    fun linkOf(brand: AllBrandsListSectionItem): Link? = repository.linkOf(brand)
}

internal class BrandRepository(private val service: CatalogDiscoveryService) {
    fun linkOf(brand: AllBrandsListSectionItem): Link? = brand.link
}

/**
 * Each loadMenu call launches a new load, and whichever finishes last sets the state.
 */
internal class AllBrandsViewModel(
    private val repository: AllBrandsRepository,
    val brandUseCase: BrandUseCase,
    private val dispatchers: SchedulersProvider.CoroutineDispatchers,
) : ViewModel() {
    /** The screens the index was reached from, forgotten when it is left. */
    val originRegistry = mutableListOf<String>()

    /**
     * Only loadMenu writes it. viewModelScope runs on the main dispatcher, and withContext returns
     * there before the assignment.
     */
    private val state = MutableLiveData<AllBrandsState>()
    val error: LiveData<AllBrandsState> get() = state

    fun loadMenu() {
        viewModelScope.launch {
            state.value = try {
                // The fetch runs on the IO dispatcher. A thrown exception becomes an Error
                // carrying it instead of reaching the scope.
                AllBrandsState.Loaded(withContext(dispatchers.io()) { repository.brands() })
            } catch (e: Exception) {
                AllBrandsState.Error(e)
            }
        }
    }
}

/** The brand index: its text module, its sections by letter and its flat lists; a brand opens its link. */
@Composable
internal fun AllBrandsComposablePage(viewModel: AllBrandsViewModel, alternativeViewsNavigator: AlternativeViewsNavigator) {
    // The view is captured during composition so the click can later find its hosting fragment.
    // findFragment throws if the view is not inside a fragment.
    val view = LocalView.current
    // A brand with a null link is ignored. Otherwise the navigator gets the hosting fragment's
    // activity and parent fragment manager.
    val open = { brand: AllBrandsListSectionItem ->
        viewModel.brandUseCase.linkOf(brand)?.let { link ->
            val fragment = view.findFragment<Fragment>()
            alternativeViewsNavigator.navigate(fragment.requireActivity(), fragment.parentFragmentManager, NavigationRequest(link))
        }
    }
    // Anything but Loaded, including Error or no value yet, gives an empty list. No rows are
    // drawn, and the error is not shown here.
    val items = (viewModel.error.observedValue() as? AllBrandsState.Loaded)?.items.orEmpty()
    DiscoveryPage {
        // Each item draws in a fixed order: text header, then each section's title followed by its
        // brands, then the flat list. For example, sections A (two brands) and B (one brand) draw
        // A, two rows, B, one row.
        items.forEach { item ->
            item.textModule?.let { DiscoveryHeader(it.header, it.subHeader) }
            item.indexedBrandList?.sections?.forEach { section ->
                DiscoveryHeader(section.title)
                // A null title shows as an empty row that still opens the brand's link.
                section.items.forEach { brand -> DiscoveryRow(brand.title.orEmpty()) { open(brand) } }
            }
            item.brandList?.items?.forEach { brand -> DiscoveryRow(brand.title.orEmpty()) { open(brand) } }
        }
    }
}

internal class AllBrandsServiceProvider(private val component: ApplicationComponent) : Provider<CatalogDiscoveryService> {
    override fun get() = component.catalogDiscoveryService()
}

internal class AllBrandsRepositoryProvider(private val serviceProvider: AllBrandsServiceProvider) : Provider<AllBrandsRepository> {
    override fun get() = AllBrandsRepository(serviceProvider.get())
}

/**
 * Returns the same component service as AllBrandsServiceProvider; only the chain it feeds differs.
 */
internal class BrandServiceProvider(private val component: ApplicationComponent) : Provider<CatalogDiscoveryService> {
    override fun get() = component.catalogDiscoveryService()
}

internal class BrandRepositoryProvider(private val serviceProvider: BrandServiceProvider) : Provider<BrandRepository> {
    override fun get() = BrandRepository(serviceProvider.get())
}

internal class BrandUseCaseProvider(private val repositoryProvider: BrandRepositoryProvider) : Provider<BrandUseCase> {
    override fun get() = BrandUseCase(repositoryProvider.get())
}

/**
 * Each get builds a new view model, with a new repository and use case underneath.
 */
internal class AllBrandsViewModelProvider(
    private val repositoryProvider: AllBrandsRepositoryProvider,
    private val brandUseCaseProvider: BrandUseCaseProvider,
    private val schedulerProvider: DispatcherProvider,
) : Provider<AllBrandsViewModel> {
    override fun get() = AllBrandsViewModel(repositoryProvider.get(), brandUseCaseProvider.get(), schedulerProvider.get())
}
