/*
 * Min and max bounds of a range sub-filter, read from JSON and exposed as a domain Range.
 */
package com.dornero.features.flashsales.sales.catalog.filter.pills.data.model

import androidx.annotation.Keep
import com.dornero.features.flashsales.sales.catalog.filter.pills.domain.model.Range

@Keep
internal data class RangeResponse(
    override val min: Int,
    override val max: Int
) : Range
