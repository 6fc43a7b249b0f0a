/*
 * Gson model mapping the loyalty_product_id JSON field onto id.
 */
package com.dornero.premium.data.remote.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
internal data class LoyaltyProductResponse(
    @SerializedName("loyalty_product_id")
    val id: String = ""
)
