package com.garrinia.vpcore.tracking.model

/** The product lines of one sale in the cart. */
data class CartOperationTrackingModel(
    val products: List<CartProductTrackingModel>
)
