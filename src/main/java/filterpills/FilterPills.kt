package filterpills

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.Observer
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import com.dornero.features.flashsales.sales.catalog.filter.pills.domain.model.Filter
import com.dornero.features.flashsales.sales.catalog.filter.pills.presentation.FilterPillsFragment
import com.dornero.features.flashsales.sales.catalog.filter.pills.presentation.FilterPillsRow
import com.dornero.features.flashsales.sales.catalog.filter.pills.presentation.FilterPillsViewModel
import com.dornero.features.flashsales.sales.catalog.filter.pills.presentation.FilterPillsViewModelFactory
import com.dornero.features.flashsales.sales.catalog.filter.pills.presentation.FilterResult
import com.dornero.features.flashsales.sales.catalog.filter.pills.presentation.FiltersParameter
import com.dornero.features.flashsales.sales.catalog.filter.pills.presentation.pillsViewModel
import com.dornero.features.flashsales.sales.catalog.filtersv2.pills.presentation.FilterPillsFragmentV2
import com.dornero.vpcore.route.RouteBundles
import filtermodules.ApiModule
import filtermodules.FeatureFlagModule
import filtermodules.MapperModule
import filtermodules.RepositoryModule
import javax.inject.Provider
import com.dornero.features.flashsales.sales.catalog.filtersv2.pills.presentation.FilterPillsViewModelFactory as FilterPillsViewModelFactoryV2

/** What the first version's pills are made of. */
class FilterPillsDependencies(
    val api: ApiModule,
    val repositories: RepositoryModule,
    val mappers: MapperModule,
    val featureFlags: FeatureFlagModule
)

/** The first version's view model factory: the pills over the app's filter service. */
class FilterPillsViewModelFactoryImpl(private val dependencies: FilterPillsDependencies) : Provider<FilterPillsViewModelFactory> {
    override fun get() = object : FilterPillsViewModelFactory {
        override fun create(savedStateHandle: SavedStateHandle, parameters: FiltersParameter) =
            FilterPillsViewModel(savedStateHandle, parameters, dependencies.api.retriever)
    }
}

/** Makes the pills' view model of [fragment] (either version) with the parameter of [defaultArgs]. */
class FilterPillsViewModelProviderFactory(
    owner: SavedStateRegistryOwner,
    private val defaultArgs: Bundle?,
    private val fragment: Fragment
) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {

    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
        val parameter = BundleCompat.getParcelable(defaultArgs!!, RouteBundles.PARAMETER_KEY, FiltersParameter::class.java)!!
        @Suppress("UNCHECKED_CAST")
        return when (fragment) {
            is FilterPillsFragment -> fragment.viewModelFactory.create(handle, parameter)
            is FilterPillsFragmentV2 -> fragment.viewModelFactory.create(handle, parameter)
            else -> error("No filter pills in $fragment")
        } as T
    }
}

/** A filter's dialog hands back what was picked in it: the pills fetch the filters again with it. */
class AddResultListener(private val fragment: Fragment) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        val picked = RouteBundles.getParameter<FilterResult>(result)
        if (fragment is FilterPillsFragment) {
            fragment.pillsViewModel().select(picked) { fragment.sendFiltersResult(requestKey, it) }
        } else {
            fragment.pillsViewModel().select(picked)
        }
    }
}

/** A filter's dialog was closed without a pick: the pills stay as they are. */
class CancelResultListener(@Suppress("unused") private val fragment: Fragment) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) = Unit
}

/** A filter's dialog cleared every pick. */
class ClearAllResultListener(private val fragment: Fragment) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        if (fragment is FilterPillsFragment) {
            fragment.pillsViewModel().clearAll { fragment.sendFiltersResult(requestKey, it) }
        } else {
            fragment.pillsViewModel().clearAll()
        }
    }
}

/** Asks for the dialog of the filter whose id the result holds. */
class ShowSpecificFilterResultListener(private val fragment: Fragment) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        fragment.pillsViewModel().requestedFilter.value = RouteBundles.getParameter<FilterResult>(result).id
    }
}

/** The second version's pills: [onFilterClick] shows the dialog of a filter tapped (or asked for). */
@Composable
fun FilterPillsScreen(viewModel: FilterPillsViewModel, onFilterClick: (Filter) -> Unit) {
    val filters by viewModel.filters.collectAsState()
    val requested by viewModel.requestedFilter.collectAsState()
    LaunchedEffect(requested, filters) {
        filters.firstOrNull { it.id == requested }?.let {
            viewModel.requestedFilter.value = null
            onFilterClick(it)
        }
    }
    FilterPillsRow(filters, onClick = onFilterClick)
}

/** The filters picked, handed to the pills' host under "add" or "clear_all". */
internal class AppliedFiltersHandler(private val fragment: FilterPillsFragmentV2) : Observer<List<Filter>> {
    override fun onChanged(value: List<Filter>) = fragment.sendFilterResult("add", value)
}

/** The filters could not be loaded: the error dialog says so, and its retry fetches them again. */
internal class FilterErrorHandler(private val fragment: FilterPillsFragmentV2) : Observer<Throwable> {
    override fun onChanged(value: Throwable) {
        fragment.translationHelper.retryListener = Runnable { fragment.pillsViewModel().retry() }
        fragment.translationHelper.show(fragment.requireActivity(), value)
    }
}

/** The second version's mappers, as its injector wires them. */
class PillOptionMapperProvider(val options: filterdi.OptionMapperProvider)

class ViewModelDelegateFactory(
    val filterParameters: filterdi.FilterParameterMapperProvider,
    val pillOptions: PillOptionMapperProvider,
    val optionParameters: filterdi.SavingTextLoader,
    val sectionParameters: filterdi.SectionParameterMapperProvider
)

/** The second version's view model factory: the pills over the app's filter service (v3 for sales). */
class CheapestTotalTextLoader(private val delegate: ViewModelDelegateFactory) : Provider<FilterPillsViewModelFactoryV2> {
    override fun get() = object : FilterPillsViewModelFactoryV2 {
        override fun create(savedStateHandle: SavedStateHandle, parameter: FiltersParameter) =
            FilterPillsViewModel(savedStateHandle, parameter, delegate.filterParameters.services.retriever)
    }
}
