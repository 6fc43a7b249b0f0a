package com.dornero.features.returns.returns.data.model

/**
 * One product of a return demand as sent to the web service.
 */
data class ReturnDemandItemData(
    val productId: Long,
    val quantity: Int,
    val reasonId: Int,
)
