/*
 * Titled group of sub-filter options inside a filter, read by Gson and exposed as a domain
 * FilterSection.
 */
package com.dornero.features.flashsales.sales.catalog.filter.pills.data.model

import androidx.annotation.Keep
import com.dornero.features.flashsales.sales.catalog.filter.pills.domain.model.FilterSection

@Keep
internal data class FilterSectionResponse(
    override val title: String,
    override val options: List<SubFilterResponse>
) : FilterSection
