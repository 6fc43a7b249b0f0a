/*
 * Navigation events for the filter pills screen: show all filters, open one filter together with
 * the full list, or open one settings filter without any list.
 */
package com.dornero.features.flashsales.sales.catalog.filtersv2.pills.presentation.model

import com.dornero.features.flashsales.sales.catalog.filter.pills.domain.model.Filter
import filters.SettingsFilter

internal sealed interface FiltersNavigation {

    data class ShowFilters(val filters: List<Filter>) : FiltersNavigation

    data class ShowFilter(
        val selectedFilter: Filter,
        val filters: List<Filter>
    ) : FiltersNavigation

    data class ShowFilterFromSettings(
        val selectedFilter: SettingsFilter
    ) : FiltersNavigation
}
