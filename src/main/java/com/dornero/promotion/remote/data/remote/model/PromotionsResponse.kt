/*
 * Parses a promotion list into the Promotions contract; hasPromotionsAvailable is read but is not
 * part of that interface.
 */
package com.dornero.promotion.remote.data.remote.model

import androidx.annotation.Keep
import com.dornero.promotion.abstraction.dto.Promotions

@Keep
internal data class PromotionsResponse(
    override val hasPromocodesAvailable: Boolean,
    val hasPromotionsAvailable: Boolean,
    override val items: List<PromotionResponse>
) : Promotions
