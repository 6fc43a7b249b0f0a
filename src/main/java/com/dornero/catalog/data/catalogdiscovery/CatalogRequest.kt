package com.dornero.catalog.data.catalogdiscovery

import androidx.annotation.Keep

/**
 * Request to get CatalogDiscovery content.
 *
 * @property id Id of the sale.
 * @property selectedValues List of chips that are selected.
 * @property displayFacets True if facets to be displayed.
 */
@Keep
internal data class CatalogRequest(
    val id: String,
    val selectedValues: List<String>,
    val displayFacets: Boolean,
    val rootNode: String?,
    val isSuggestion: Boolean,
) {
    /**
     * Empty companion lets extension functions be called as CatalogRequest.name without an
     * instance.
     */
    companion object
}
