package com.dornero.features.userengagement.easyform.data.remote

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.dornero.features.userengagement.easyform.data.model.EasyFormConfig

/**
 * response given when the server is giving back all configs for all sites
 */
@Keep
data class EasyFormDefaultConfResponse(
    @SerializedName("data")
    val easyFormConfigs: Map<String, EasyFormConfig>?
)
