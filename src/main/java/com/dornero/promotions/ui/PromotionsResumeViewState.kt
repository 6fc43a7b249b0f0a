/*
 * Lists the states the promotions summary can show. PromotionData is a separate sealed interface
 * that both data classes also implement, so the fragment handles them in one branch through their
 * shared promotions list.
 */
package com.dornero.promotions.ui

import com.dornero.promotion.abstraction.dto.Promotion

sealed interface PromotionsResumeViewState {

    object Hidden : PromotionsResumeViewState
    object Empty : PromotionsResumeViewState
    object Loading : PromotionsResumeViewState

    sealed interface PromotionData {
        val promotions : List<Promotion>
    }


    data class OnlyPromotion(
        override val promotions: List<Promotion>,
        val autoAppliedPromotions: Int
    ) : PromotionsResumeViewState, PromotionData

    data class PromoCodeAndPromotion(
        override val promotions: List<Promotion>,
        val autoAppliedPromotions: Int
    ) : PromotionsResumeViewState, PromotionData


}
