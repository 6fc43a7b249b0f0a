/*
 * Error body with a code, a description and optional promotions returned alongside the error.
 */
package com.dornero.promotion.remote.data.remote.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
internal data class PromotionErrorResponse(
    val errorCode: String,
    val errorDescription: String,
    @SerializedName("promotions") private val promotionsNullable: List<PromotionResponse>?
) {
    /**
     * A missing promotions field becomes an empty list, so callers never need a null check.
     */
    val promotions: List<PromotionResponse>
        get() = promotionsNullable ?: emptyList()
}
