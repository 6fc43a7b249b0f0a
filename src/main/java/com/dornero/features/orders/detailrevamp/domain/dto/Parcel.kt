/*
 * Read-only parcel contract: an id, a tracking link and its content list.
 */
package com.dornero.features.orders.detailrevamp.domain.dto

interface Parcel {
    val parcelId: String
    val trackingLink: String
    val content: List<ParcelContent>
}
