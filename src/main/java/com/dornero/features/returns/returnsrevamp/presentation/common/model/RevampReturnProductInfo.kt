package com.dornero.features.returns.returnsrevamp.presentation.common.model

/**
 * A product of the order as the return flow offers it, and, once picked, how many and why.
 */
data class RevampReturnProductInfo(
    val productId: Long,
    val name: String,
    val imageUrl: String,
    val quantity: Int,
    val price: Float,
    val reason: ReturnReasonModel? = null,
    val message: String? = null,
)
