package com.garrinia.analytics.base.eventbus.events

/** A product page was shown. */
data class ProductViewEvent(
    val saleId: Any?,
    val saleName: String?,
    val productId: Any?,
    val price: Number?
) : AnalyticsEvent()
