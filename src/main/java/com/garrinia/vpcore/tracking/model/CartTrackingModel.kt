package com.garrinia.vpcore.tracking.model

/** The cart as the trackers report it: its sales, total price and total discount. */
data class CartTrackingModel(
    val operations: List<CartOperationTrackingModel>,
    val cartPriceTotal: Double,
    val cartDiscountTotal: Double
)
