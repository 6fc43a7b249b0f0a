package com.dornero.features.orders.listrevamp.domain.dto

/**
 * The large and small cover pictures of an order in the list; either may be absent.
 */
interface Cover {
    val large: String?
    val small: String?
}
