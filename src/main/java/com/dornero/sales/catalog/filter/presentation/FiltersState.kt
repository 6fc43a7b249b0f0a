/*
 * States the filters screen renders: a spinner while Loading, the filter rows once Loaded, an
 * Error, or a navigation wrapped in a Resource.
 */
package com.dornero.sales.catalog.filter.presentation

import com.dornero.sales.catalog.filter.ui.expandable.entity.ExpandableFilter
import com.garrinia.core.base.Resource

sealed class FiltersState {
    object Loading : FiltersState()
    data class Loaded(val filters: List<ExpandableFilter>) : FiltersState()
    object Error : FiltersState()
    data class Navigate(val navigation: Resource<FilterNavigation>) : FiltersState()
}
