package com.dornero.features.orders.detailrevamp.data.model

import androidx.annotation.Keep
import com.dornero.features.orders.detailrevamp.domain.dto.Parcel

/**
 * Information about parcels and their contents.
 */
@Keep // Prevent removing
data class ParcelsResponse(
    val carrierKey: String,
    override val content: List<ParcelContentResponse>,
    override val parcelId: String,
    val parcelTracker: String,
    val quantity: Int,
    override val trackingLink: String,
) : Parcel
