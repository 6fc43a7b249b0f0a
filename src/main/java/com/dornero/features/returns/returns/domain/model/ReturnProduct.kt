package com.dornero.features.returns.returns.domain.model

/**
 * One product line of an order. [index] 0 is the part still returnable; 1, 2 … are the returns
 * already made of it, [returnStatus] telling where each stands.
 */
data class ReturnProduct(
    val productId: Long,
    val index: Int,
    val name: String,
    val imageUrl: String,
    val quantity: Int,
    val returnStatus: String?,
    val price: Float = 0f,
) {
    val isReturnable: Boolean
        get() = index == 0
}
