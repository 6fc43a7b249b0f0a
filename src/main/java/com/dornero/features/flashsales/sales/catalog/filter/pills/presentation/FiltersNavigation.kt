/*
 * Defines the filter screen's two navigation events: opening the full filter list, or opening one
 * chosen filter together with that list.
 */
package com.dornero.features.flashsales.sales.catalog.filter.pills.presentation

import com.dornero.features.flashsales.sales.catalog.filter.pills.domain.model.Filter

sealed interface FiltersNavigation {
    data class ShowFilters(val filters: List<Filter>) : FiltersNavigation
    data class ShowFilter(val selectedFilter: Filter, val filters: List<Filter>) : FiltersNavigation
}
