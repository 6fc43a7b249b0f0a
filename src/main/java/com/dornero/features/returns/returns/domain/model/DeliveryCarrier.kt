package com.dornero.features.returns.returns.domain.model

/**
 * The carrier serving a pick-up point.
 */
data class DeliveryCarrier(
    val id: Int,
    val name: String,
)
