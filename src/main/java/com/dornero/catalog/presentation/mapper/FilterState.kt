/*
 * Filter status: either none, or applied with the selected-filter and product counts.
 */
package com.dornero.catalog.presentation.mapper

sealed class FilterState {
    object NoFilters : FilterState()
    data class Applied(val selectedFiltersCount: Int, val productsCount: Int) : FilterState()
}
