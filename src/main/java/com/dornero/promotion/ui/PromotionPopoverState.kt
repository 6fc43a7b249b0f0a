package com.dornero.promotion.ui

/** The popover the checkout shows once over its promotions (CheckoutFragment.showPromotionPopover). */
sealed class PromotionPopoverState {
    object SinglePromotionAvailable : PromotionPopoverState()
    object SeveralPromotionsAvailable : PromotionPopoverState()
    object SinglePromotionApplied : PromotionPopoverState()
    data class SeveralPromotionsApplied(val count: Int) : PromotionPopoverState()
}
