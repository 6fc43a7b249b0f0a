package com.dornero.features.returns.returns.data.model

/**
 * A return already made of a product: how many and where it stands.
 */
data class ReturnDetailData(
    val quantity: Int?,
    val status: String?,
)
