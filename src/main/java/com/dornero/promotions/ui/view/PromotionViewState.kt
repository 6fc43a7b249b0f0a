package com.dornero.promotions.ui.view

import com.dornero.promotion.abstraction.dto.Promotion

/**
 * What PromotionActivity shows: the progress while a call runs, else a list of promotions, named by where
 * it came from.
 */
sealed interface PromotionViewState {
    object Loading : PromotionViewState

    /** The promotions the screen was opened with. */
    data class Promotions(val promotions: List<Promotion>) : PromotionViewState

    /** The promotions once a selection change was sent. */
    data class UpdatedPromotions(val promotions: List<Promotion>) : PromotionViewState

    /** The promotions as they stood, shown again after a call that failed. */
    data class ShowPromotions(val promotions: List<Promotion>) : PromotionViewState

    /** The promotions once a promo code was added. */
    data class RefreshedPromotions(val promotions: List<Promotion>) : PromotionViewState

    /** The promotions fetched for a screen opened without any. */
    data class LoadedPromotions(val promotions: List<Promotion>) : PromotionViewState
}
