package com.dornero.promotion.abstraction.dto

/**
 * The cart's promotions, and whether promo codes can still be added to it.
 */
interface Promotions {
    val hasPromocodesAvailable: Boolean
    val items: List<Promotion>
}
