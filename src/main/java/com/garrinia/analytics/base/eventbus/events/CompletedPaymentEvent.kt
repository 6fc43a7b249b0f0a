package com.garrinia.analytics.base.eventbus.events

/** An order was paid. */
data class CompletedPaymentEvent(
    val productIds: List<*>,
    val operationCodes: List<*>,
    val operationIds: List<*>,
    val orderId: Any?,
    val cartTotalPrice: Float
) : AnalyticsEvent()
