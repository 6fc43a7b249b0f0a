/*
 * Top-level body of both filter endpoints; filters stays null when the server omits it.
 */
package com.dornero.features.flashsales.sales.catalog.filter.pills.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
internal data class FilterContainerResponse(
    @SerializedName("filters")
    val filters: List<FilterResponse>?
)
