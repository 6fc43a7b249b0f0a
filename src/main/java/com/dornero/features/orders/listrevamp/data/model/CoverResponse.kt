/*
 * Gson maps a cover object onto the domain Cover, reading large from key "l" and small from "s".
 */
package com.dornero.features.orders.listrevamp.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.dornero.features.orders.listrevamp.domain.dto.Cover

@Keep
data class CoverResponse(
    @SerializedName("l")
    override val large: String?,

    @SerializedName("s")
    override val small: String?
) : Cover
