package com.dornero.features.returns.returns.data.model

/**
 * One product line of an order: how many were bought, how many can still be returned, and the
 * returns already made of it.
 */
data class ProductData(
    val productId: Long?,
    val name: String?,
    val imageUrl: String?,
    val quantity: Int?,
    val quantityEligibleToReturn: Int?,
    val price: Float?,
    val returnDetails: List<ReturnDetailData>?,
)
