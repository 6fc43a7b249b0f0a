package com.dornero.features.orders.detailrevamp.domain.dto

/**
 * One product line of a parcel.
 */
interface ParcelContent {
    val productName: String
    val quantity: Int
}
