/*
 * Parallel lists of selected promotions, destructured by position, so field order matters.
 */
package com.garrinia.features.checkout.presentation.tracking

data class PromotionInfoLists(
    val promotionTypes: MutableList<String>,
    val promotionApplications: MutableList<String>,
    val promotionCodeName: MutableList<String>,
    val promotionValuesTTC: MutableList<String>
)
