package com.dornero.features.returns.returns.domain.model

/**
 * One product of a return demand: how many and why.
 */
data class ReturnDemandItem(
    val productId: Long,
    val quantity: Int,
    val reasonId: Int,
)
