package com.dornero.promotions.ui.model

import com.dornero.promotion.abstraction.dto.Promotion
import com.dornero.promotions.abstraction.PromotionMode

/**
 * What PromotionActivity reads from its intent's extras.
 */
data class PromotionIntentModel(
    val promotions: List<Promotion>,
    val promoCodeEnabled: Boolean,
    val promotionMode: PromotionMode
)
