package com.dornero.features.flashsales.sales.catalog.filter.pills.domain

import com.dornero.features.flashsales.sales.catalog.filter.pills.domain.model.Filter
import com.dornero.features.flashsales.sales.catalog.filter.pills.domain.model.FlowSource

/**
 * Suspending, so callers must invoke it from a coroutine or another suspend function.
 */
interface FilterPillsRetriever {
    /**
     * Retrieves the list of filters available for the given query in the specified flow source
     * @return the list of filters
     */
    suspend fun retrieveFilters(flowSource: FlowSource, query: List<FlowSource.Query>): List<Filter>
}
