package com.dornero.features.returns.returns.presentation.common.model

/**
 * How many of a product are returned, and for which reason.
 */
data class ReturnProductDetail(
    val quantity: Int,
    val reasonId: Int,
    val reasonLabel: String?,
)
