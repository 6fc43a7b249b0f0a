/*
 * Request body carrying the selected promotions as a list of strings.
 */
package com.dornero.promotion.remote.data.remote.model

import androidx.annotation.Keep

@Keep
internal data class SelectPromotionsRequest(
    val selectedPromotions: List<String>
)
