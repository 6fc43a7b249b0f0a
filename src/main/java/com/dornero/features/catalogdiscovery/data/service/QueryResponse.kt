package com.dornero.features.catalogdiscovery.data.service

import androidx.annotation.Keep
import com.dornero.features.catalogdiscovery.abstraction.Query

/**
 * Same shape as CatalogRequest; built from the decoded query string. Every field has a default, so
 * Gson builds it through the constructor and a field the string leaves out keeps its default.
 */
@Keep
data class QueryResponse(
    override val id: String = "query",
    override val selectedValues: List<String> = emptyList(),
    override val displayFacets: Boolean = true,
    override val rootNode: String? = null,
    override val isSuggestion: Boolean = false
) : Query
