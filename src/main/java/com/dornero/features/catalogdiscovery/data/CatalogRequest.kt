/*
 * Holds a catalog query's selected values and flags, defaulting to id "query" with facets shown.
 */
package com.dornero.features.catalogdiscovery.data

import androidx.annotation.Keep

@Keep
data class CatalogRequest(
    val id: String = "query",
    val selectedValues: List<String>,
    val displayFacets: Boolean = true,
    val rootNode: String? = null,
    val isSuggestion: Boolean = false
)
