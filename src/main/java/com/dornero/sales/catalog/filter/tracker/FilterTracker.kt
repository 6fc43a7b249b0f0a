/*
 * Records a TrackerAction on the filters with the sale id and the number of filters. Only a Timber
 * debug line is written.
 */
package com.dornero.sales.catalog.filter.tracker

import com.dornero.flashsales.core.entity.FiltersParameter
import com.dornero.sales.catalog.filter.ui.expandable.entity.ExpandableFilter
import timber.log.Timber

enum class TrackerAction {
    ACCESS, VALIDATE, RESET
}

class FilterTracker {
    fun trackFilters(filtersParameter: FiltersParameter, action: TrackerAction, filters: List<ExpandableFilter>) {
        Timber.d("Filters %s for sale %s: %d filters", action, filtersParameter.flashSalesInfo.flashSaleInfo.id, filters.size)
    }
}
