/*
 * Turns the pills' picked queries into filter request bodies and asks one of two filter services
 * for the matching filters. The fetch function that of() builds sends sales and searches to
 * different endpoints.
 */
package com.dornero.features.flashsales.sales.catalog.filter.pills.data

import com.dornero.features.flashsales.sales.catalog.filter.pills.data.model.FilterContainerResponse
import com.dornero.features.flashsales.sales.catalog.filter.pills.data.model.FilterRequest
import com.dornero.features.flashsales.sales.catalog.filter.pills.domain.FilterPillsRetriever
import com.dornero.features.flashsales.sales.catalog.filter.pills.domain.model.Filter
import com.dornero.features.flashsales.sales.catalog.filter.pills.domain.model.FlowSource
import com.dornero.features.flashsales.sales.catalog.filtersv2.pills.data.FilterPillsServiceV2

/** The pills' filters as [fetch] gives them for a sale (null for a search), the picked values sent along. */
internal class FilterPillsRepository(
    private val fetch: suspend (FlowSource.Sale?, List<FilterRequest>) -> FilterContainerResponse?
) : FilterPillsRetriever {

    override suspend fun retrieveFilters(flowSource: FlowSource, query: List<FlowSource.Query>): List<Filter> {
        // Every query field is copied into one request per picked filter; an empty query list
        // sends an empty body.
        val body = query.map { FilterRequest(it.id, it.selectedValues, it.displayFacets, it.rootNode, it.isSuggestion) }
        // as? maps Search to null, which the fetch functions send to the search endpoint; a null
        // response yields an empty list.
        return fetch(flowSource as? FlowSource.Sale, body)?.filters.orEmpty()
    }

    companion object {
        fun of(service: FilterPillsService) = FilterPillsRepository { sale, body ->
            if (sale == null) service.fetchSearchFilters(body) else service.fetchSaleFilters(sale.saleId, sale.catalogId, body)
        }

        fun of(service: FilterPillsServiceV2) = FilterPillsRepository { sale, body ->
            if (sale == null) service.searchFilters(body) else service.getSaleFilters(sale.saleId, sale.catalogId, body)
        }
    }
}
