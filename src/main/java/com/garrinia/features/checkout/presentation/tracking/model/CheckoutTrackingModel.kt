/*
 * Groups the cart, promotion and delivery parts that toTrackingModel builds.
 */
package com.garrinia.features.checkout.presentation.tracking.model

data class CheckoutTrackingModel(
    val cartInfo: CartTrackingInfo,
    val promotionInfo: PromotionTrackingInfo,
    val deliveryInfo: AddressTrackingInfo
)
