package com.garrinia.features.partners

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
internal data class PartnersSettingsResponse(
    @SerializedName("datas")
    val data: PartnersSettingsData
)
