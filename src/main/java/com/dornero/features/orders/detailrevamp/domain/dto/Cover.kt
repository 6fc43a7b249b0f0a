package com.dornero.features.orders.detailrevamp.domain.dto

/**
 * The large and small cover pictures of an order; either may be absent.
 */
interface Cover {
    val large: String?
    val small: String?
}
