package com.garrinia.features.home.remote.model

import com.google.gson.annotations.SerializedName

/**
 * The home feed as the backend sends it. Gson fills the fields, so any of them may be missing.
 */
data class HomesResponse(
    @SerializedName("homes") val homes: List<HomeResponse>?
)

data class HomeResponse(
    @SerializedName("id") val id: Long?,
    @SerializedName("name") val name: String?,
    @SerializedName("title") val title: String?
)
