package com.dornero.promotion.ui

import com.dornero.promotion.abstraction.dto.Promotion

/** The checkout ticket's promotions line (CheckoutFragment.renderPromotions): none shown, none yet, some to choose, some applied. */
sealed class PromotionViewState {
    object Hidden : PromotionViewState()
    object None : PromotionViewState()
    data class Available(val promotions: List<Promotion>) : PromotionViewState()
    data class Applied(val promotions: List<Promotion>) : PromotionViewState()
}
