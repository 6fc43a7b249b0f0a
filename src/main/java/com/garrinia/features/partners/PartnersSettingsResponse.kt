/*
 * Top-level response with its data under JSON key datas; the cache stores this object.
 */
package com.garrinia.features.partners

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PartnersSettingsResponse(
    @SerializedName("datas")
    val data: PartnersSettingsData
)
