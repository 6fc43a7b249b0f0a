package com.dornero.features.returns.returns.data.model

/**
 * The carrier serving a pick-up point.
 */
data class DeliveryCarrierData(
    val id: Int?,
    val name: String?,
)
