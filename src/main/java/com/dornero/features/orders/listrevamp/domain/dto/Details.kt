package com.dornero.features.orders.listrevamp.domain.dto

/**
 * Where the details of an order are shown.
 */
interface Details {
    val url: String
}
