package com.dornero.features.returns.returns.data.model

/**
 * The order as the returns web service sends it.
 */
data class OrderData(
    val id: Long?,
    val hasAlreadyAReturnDemand: Boolean?,
    val items: List<ProductData>?,
    val lastReturnDemandDate: String?,
)
