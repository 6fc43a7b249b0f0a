package com.dornero.features.catalogdiscovery.data.service

import androidx.annotation.Keep
import com.dornero.features.catalogdiscovery.abstraction.Query

/**
 * Same shape as CatalogRequest; built from the decoded query string.
 */
@Keep
data class QueryResponse(
    override val id: String = "query",
    override val selectedValues: List<String>,
    override val displayFacets: Boolean = true,
    override val rootNode: String? = null,
    override val isSuggestion: Boolean = false
) : Query
