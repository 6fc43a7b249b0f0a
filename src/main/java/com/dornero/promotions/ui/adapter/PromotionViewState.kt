/*
 * Sealed set of states for the promotion list, so a when over it must cover every case; two
 * successes carry the full Promotions value, while the other two carry a plain list.
 */
package com.dornero.promotions.ui.adapter

import com.dornero.promotion.abstraction.dto.Promotion
import com.dornero.promotion.abstraction.dto.Promotions

internal sealed interface PromotionViewState {
    data object Loading : PromotionViewState
    data object Error : PromotionViewState
    /**
     * Separate from Error, so a rejected promo code can be handled apart from a general failure.
     */
    data object ErrorNotValidPromoCode : PromotionViewState
    data class SetPromotionsSuccess(val promotions: Promotions) : PromotionViewState
    data class ApplyPromoCodeSuccess(val promotions: List<Promotion>) : PromotionViewState
    data class GetPromotionsSuccess(val promotions: Promotions) : PromotionViewState
    data class PromoCodeNotApplicable(val promotions: List<Promotion>) : PromotionViewState
}
