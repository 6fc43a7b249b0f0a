package com.dornero.features.flashsales.sales.catalog.filter.pills.presentation

import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.dornero.features.flashsales.sales.catalog.filter.pills.domain.FilterPillsRetriever
import com.dornero.features.flashsales.sales.catalog.filter.pills.domain.model.Filter
import com.dornero.features.flashsales.sales.catalog.filter.pills.domain.model.FlowSource
import com.dornero.features.flashsales.sales.catalog.filtersv2.dialogs.fragments.CheckBoxFilterDialogFragmentV2
import com.dornero.flashsales.core.model.SaleTheme
import com.dornero.vpcore.route.link.ParcelableParameter
import com.garrinia.R
import filterdialog.FilterDialogParameter
import filterdialog.FilterSectionParameter
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize
import com.dornero.vpcore.route.RouteBundles.toBundle as parameterBundleOf

/** Opens the filter pills of the sale [saleId]'s catalogue [catalogId] (a search's when [saleId] is null). */
@Parcelize
data class FiltersParameter(val saleId: String?, val catalogId: String?, val theme: SaleTheme) : ParcelableParameter

/** A filter as the pills hand it back: its id and the values picked. */
@Parcelize
data class FilterResult(override val id: String, override val selectedValues: List<String>) : ParcelableParameter, FlowSource.Query {
    override val displayFacets get() = true
    override val rootNode: String? get() = null
    override val isSuggestion get() = false

    companion object {
        fun from(filter: Filter) = FilterResult(filter.id, filter.sections.flatMap { it.selectedOptions() }.map { it.id })
    }
}

/**
 * The pills' state, for both versions of the pills: the filters of [parameters]' catalogue with the values picked so far.
 * [select] and [clearAll] fetch them again with the new pick and hand them to [applyFilterResult].
 */
open class FilterPillsViewModel(
    private val savedStateHandle: SavedStateHandle,
    val parameters: FiltersParameter,
    private val retriever: FilterPillsRetriever
) : ViewModel() {

    val filters = MutableStateFlow<List<Filter>>(emptyList())
    val showFilter = MutableLiveData<FiltersNavigation.ShowFilter>()
    val showFilters = MutableLiveData<FiltersNavigation.ShowFilters>()
    val errorLiveData = MutableLiveData<Throwable>()
    val applyFilterResult = MutableLiveData<List<Filter>>()
    /** The id of a filter whose dialog is to be shown. */
    val requestedFilter = MutableStateFlow<String?>(null)

    private val selection: MutableMap<String, List<String>> =
        savedStateHandle.get<HashMap<String, List<String>>>(SELECTION) ?: HashMap()

    private var loadJob: Job? = null

    init {
        load()
    }

    private fun load(onApplied: ((List<Filter>) -> Unit)? = null) = viewModelScope.launch {
        val source = parameters.saleId?.let { FlowSource.Sale(it, parameters.catalogId) } ?: FlowSource.Search
        runCatching { retriever.retrieveFilters(source, selection.map { FilterResult(it.key, it.value) }) }
            .onSuccess { loaded ->
                ensureActive()
                filters.value = loaded
                if (onApplied != null) {
                    applyFilterResult.value = loaded
                    onApplied(loaded)
                }
            }
            .onFailure { ensureActive(); errorLiveData.value = it }
    }.also { loadJob?.cancel(); loadJob = it }

    fun retry() {
        load()
    }

    fun onFilterClicked(filter: Filter) {
        showFilter.value = FiltersNavigation.ShowFilter(filter, filters.value)
    }

    fun onAllFiltersClicked() {
        showFilters.value = FiltersNavigation.ShowFilters(filters.value)
    }

    fun select(result: FilterResult, onApplied: (List<Filter>) -> Unit = {}) {
        if (result.selectedValues.isEmpty()) selection.remove(result.id) else selection[result.id] = result.selectedValues
        savedStateHandle[SELECTION] = HashMap(selection)
        load(onApplied)
    }

    fun clearAll(onApplied: (List<Filter>) -> Unit = {}) {
        selection.clear()
        savedStateHandle[SELECTION] = HashMap(selection)
        load(onApplied)
    }

    private companion object {
        const val SELECTION = "selection"
    }
}

internal fun Fragment.pillsViewModel() = ViewModelProvider(this)[FilterPillsViewModel::class.java]

/** A tap on a pill: its filter's dialog. */
class DeliveryInformationViewHolder(private val fragment: Fragment) : (Filter) -> Unit {
    override fun invoke(filter: Filter) = fragment.pillsViewModel().onFilterClicked(filter)
}

/** A tap on the "all filters" pill. */
class VbiHeaderViewHolder(private val fragment: Fragment) : () -> Unit {
    override fun invoke() = fragment.pillsViewModel().onAllFiltersClicked()
}

/** Shows the dialog of the filter tapped, on the pills' child fragments (whose results the pills listen to). */
class ShowFilterObserver(private val fragment: Fragment) : Observer<FiltersNavigation.ShowFilter> {
    override fun onChanged(value: FiltersNavigation.ShowFilter) {
        val filter = value.selectedFilter
        CheckBoxFilterDialogFragmentV2().apply {
            arguments = parameterBundleOf(
                FilterDialogParameter(filter.type, filter.id, filter.name, filter.sections.map { FilterSectionParameter.from(it) }, filter.hasTooltip, SaleTheme.DORNERO)
            )
        }.show(fragment.childFragmentManager, null)
    }
}

/** Hands all the filters to the host, which shows its full filter panel. */
class ShowFiltersObserver(private val fragment: FilterPillsFragment) : Observer<FiltersNavigation.ShowFilters> {
    override fun onChanged(value: FiltersNavigation.ShowFilters) = fragment.sendFiltersResult("show_filters", value.filters)
}

/** The text of a filter's pill: its name, with how many values are picked. */
fun Filter.pillText(): String {
    val picked = sections.sumOf { it.selectedOptions().size }
    return if (picked > 0) "$name ($picked)" else name
}

/** A row of pills, one per filter that can be picked in. */
@Composable
fun FilterPillsRow(filters: List<Filter>, leading: String? = null, onLeading: () -> Unit = {}, onClick: (Filter) -> Unit) {
    Row(Modifier.horizontalScroll(rememberScrollState()).padding(8.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        leading?.let { Text(it, Modifier.clickable(onClick = onLeading).padding(8.dp)) }
        filters.filter { it.isEnabled }.forEach { filter ->
            Text(filter.pillText(), Modifier.clickable { onClick(filter) }.padding(8.dp))
        }
    }
}

@Composable
fun filterPillsLayout(
    parameters: FiltersParameter,
    viewModel: FilterPillsViewModel,
    onPillClick: DeliveryInformationViewHolder,
    onAllFiltersClick: VbiHeaderViewHolder
) {
    val filters by viewModel.filters.collectAsState()
    FilterPillsRow(filters, leading = stringResource(R.string.filters_title), onLeading = onAllFiltersClick, onClick = onPillClick)
}
