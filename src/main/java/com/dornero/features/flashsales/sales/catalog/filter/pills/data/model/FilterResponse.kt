/*
 * Gson model of one filter pill that also serves as the domain Filter. Its type is decoded by
 * FilterTypeDeserializer, and its sections are read from the raw sections list.
 */
package com.dornero.features.flashsales.sales.catalog.filter.pills.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.dornero.features.flashsales.sales.catalog.filter.pills.data.FilterTypeDeserializer
import com.dornero.features.flashsales.sales.catalog.filter.pills.domain.model.Filter
import com.dornero.features.flashsales.sales.catalog.filter.pills.domain.model.FilterSection

@Keep
internal data class FilterResponse(
    override val id: String,
    override val name: String,
    override val hasTooltip: Boolean,
    @SerializedName("sections")
    val nullableSections: List<FilterSectionResponse>?,
    @JsonAdapter(FilterTypeDeserializer::class)
    override val type: Filter.FilterType
) : Filter {

    /**
     * A missing sections array is exposed as an empty list, so Filter callers never see null.
     */
    override val sections: List<FilterSection>
        get() = nullableSections.orEmpty()
}
