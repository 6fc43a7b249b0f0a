/*
 * Holds one filter's selections as posted to the filter endpoints, and doubles as a
 * FlowSource.Query.
 */
package com.dornero.features.flashsales.sales.catalog.filter.pills.data.model

import androidx.annotation.Keep
import com.dornero.features.flashsales.sales.catalog.filter.pills.domain.model.FlowSource

@Keep
internal data class FilterRequest(
    override val id: String,
    override val selectedValues: List<String>,
    override val displayFacets: Boolean,
    override val rootNode: String?,
    override val isSuggestion: Boolean
) : FlowSource.Query
