package com.dornero.features.postsales.brands.ui.data.remote

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

//#region data class
@Keep
data class BrandSubscriptionRequest(
    @SerializedName("brandids") val brandIds: List<String>
)
//#endregion data class
