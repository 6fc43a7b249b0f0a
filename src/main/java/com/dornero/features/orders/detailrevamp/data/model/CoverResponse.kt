/*
 * Gson model for a cover that maps the short JSON keys "l" and "s" to nullable large and small
 * values.
 */
package com.dornero.features.orders.detailrevamp.data.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import com.dornero.features.orders.detailrevamp.domain.dto.Cover

@Keep
data class CoverResponse(
    @SerializedName("l") override val large: String?,
    @SerializedName("s") override val small: String?,
) : Cover
