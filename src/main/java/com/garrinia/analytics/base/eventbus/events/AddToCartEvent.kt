package com.garrinia.analytics.base.eventbus.events

/** A product was added to the cart from its page, at [position] in its list. */
data class AddToCartEvent(
    val saleId: Any?,
    val saleName: String?,
    val productId: Any?,
    val productName: String?,
    val price: Number?,
    val position: Int
) : AnalyticsEvent()
