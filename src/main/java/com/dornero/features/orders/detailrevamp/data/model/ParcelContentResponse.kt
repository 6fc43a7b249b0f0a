package com.dornero.features.orders.detailrevamp.data.model

import androidx.annotation.Keep
import com.dornero.features.orders.detailrevamp.domain.dto.ParcelContent

// Parcel content item
@Keep
data class ParcelContentResponse(
    val productId: String,
    override val productName: String,
    override val quantity: Int,
) : ParcelContent
