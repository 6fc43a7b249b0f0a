/*
 * Promotion tracking data whose four lists are index-aligned per selected promotion;
 * isPromotionDisplayed defaults to true.
 */
package com.garrinia.features.checkout.presentation.tracking.model

data class PromotionTrackingInfo(
    val isPromotionDisplayed: Boolean = true,
    val promotionTypes: List<String> = emptyList(),
    val promotionApplications: List<String> = emptyList(),
    val promotionCodeNames: List<String> = emptyList(),
    val promotionValuesTTC: List<String> = emptyList()
)
