package com.dornero.promotions.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornero.promotion.abstraction.dto.Promotion
import com.dornero.promotion.abstraction.dto.Promotions
import com.dornero.promotion.domain.repository.PromotionRemote
import com.dornero.promotions.ui.view.PromotionViewState
import com.dornero.vpcore.functional.Either
import com.dornero.vpcore.functional.Failure
import kotlinx.coroutines.launch

/**
 * The promotions screen: the cart's promotions, picking or dropping one, adding a promo code. Every call shows
 * the progress first; a failed call shows the promotions as they stood.
 */
class PromotionViewModel internal constructor(
    private val promotionRemote: PromotionRemote
) : ViewModel() {

    private val state = MutableLiveData<PromotionViewState>()
    private var promotions: List<Promotion> = emptyList()

    fun state(): LiveData<PromotionViewState> = state

    /**
     * The promotions the screen was opened with; opened with none, it fetches the cart's.
     */
    fun setPromotions(promotions: List<Promotion>) {
        if (promotions.isEmpty()) {
            call(PromotionViewState::LoadedPromotions) { promotionRemote.getPromotions() }
        } else {
            this.promotions = promotions
            state.value = PromotionViewState.Promotions(promotions)
        }
    }

    /**
     * Picks [promotion] if it is not selected, else drops it, and sends the selection.
     */
    fun setPromotion(promotion: Promotion) {
        val selected = promotions.filter { it.status == Promotion.PromotionStatus.SELECTED }.map { it.promotionId }
        val ids = if (promotion.promotionId in selected) selected - promotion.promotionId else selected + promotion.promotionId
        call(PromotionViewState::UpdatedPromotions) { promotionRemote.getPromotionsByIds(ids) }
    }

    fun applyPromoCode(promocode: String) {
        call(PromotionViewState::RefreshedPromotions) { promotionRemote.addPromocode(promocode.trim()) }
    }

    private fun call(
        toState: (List<Promotion>) -> PromotionViewState,
        request: suspend () -> Either<Failure, Promotions>
    ) {
        state.value = PromotionViewState.Loading
        viewModelScope.launch {
            state.value = when (val result = request()) {
                is Either.Success -> {
                    promotions = result.value.items
                    toState(promotions)
                }
                is Either.Failure -> PromotionViewState.ShowPromotions(promotions)
            }
        }
    }
}
