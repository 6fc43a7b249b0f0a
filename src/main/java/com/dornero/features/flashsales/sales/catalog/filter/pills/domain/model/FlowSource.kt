package com.dornero.features.flashsales.sales.catalog.filter.pills.domain.model

/**
 * Where the filters are asked for: a sale's catalogue or a search.
 */
sealed interface FlowSource {
    data class Sale(val saleId: String, val catalogId: String?) : FlowSource
    data object Search : FlowSource

    interface Query {
        val id: String
        val selectedValues: List<String>
        val displayFacets: Boolean
        val rootNode: String?
        val isSuggestion: Boolean
    }
}
