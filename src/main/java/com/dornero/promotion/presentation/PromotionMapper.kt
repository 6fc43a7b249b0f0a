package com.dornero.promotion.presentation

import com.dornero.promotion.abstraction.dto.Promotion
import com.dornero.promotion.abstraction.dto.Promotion.PromotionStatus
import com.dornero.promotion.ui.PromotionViewState

/**
 * The promotions line of the checkout (CheckoutViewStateMapper, CheckoutTrackingMapper): applied when a promotion
 * is selected or the price has discounts, available when one can be chosen or a promo code entered, else hidden.
 */
class PromotionMapper {
    fun map(promotions: List<Promotion>, hasPromoCodeAvailable: Boolean, discountCount: Int): PromotionViewState {
        val applied = promotions.filter { it.status == PromotionStatus.SELECTED || it.status == PromotionStatus.ALWAYS_SELECTED }
        val available = promotions.filter { it.status == PromotionStatus.AVAILABLE }
        return when {
            applied.isNotEmpty() || discountCount > 0 -> PromotionViewState.Applied(applied)
            available.isNotEmpty() -> PromotionViewState.Available(available)
            hasPromoCodeAvailable -> PromotionViewState.None
            else -> PromotionViewState.Hidden
        }
    }
}
