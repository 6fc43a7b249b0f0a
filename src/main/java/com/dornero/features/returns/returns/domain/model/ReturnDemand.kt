package com.dornero.features.returns.returns.domain.model

/**
 * A return demand: the order's products sent back, how, and where they are dropped.
 */
data class ReturnDemand(
    val orderId: Long,
    val items: List<ReturnDemandItem>,
    val deliveryMode: Int,
    val pickupPointId: String?,
)
