package com.garrinia.vpcore.tracking.model

/** One product line of the cart, as the trackers report it. */
data class CartProductTrackingModel(
    val productId: Any?,
    val productFamilyId: Any?,
    val name: String?,
    val price: Number?,
    val quantity: Int
)
