/*
 * Navigation targets that FiltersViewModel emits: one filter's sub-filter screen, or Reset.
 */
package com.dornero.sales.catalog.filter.presentation

sealed class FilterNavigation {
    data class SubFilters(val filterId: String) : FilterNavigation()
    object Reset : FilterNavigation()
}
