package com.dornero.features.returns.returns.data.model

/**
 * A return demand as sent to the web service.
 */
data class ReturnDemandData(
    val orderId: Long,
    val items: List<ReturnDemandItemData>,
    val deliveryMode: Int,
    val pickupPointId: String?,
)
