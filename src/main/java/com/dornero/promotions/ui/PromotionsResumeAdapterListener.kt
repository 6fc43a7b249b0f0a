package com.dornero.promotions.ui

import com.dornero.promotion.abstraction.dto.Promotion
import promotionsresume.PromotionsAdapter
import promotionsresume.openPromotions

/** A tap on a promotion of the resume opens the promotions screen. */
class PromotionsResumeAdapterListener(private val fragment: PromotionsResumeFragment) : PromotionsAdapter.Listener {
    override fun onPromotionClicked(promotion: Promotion) = fragment.openPromotions()
}
