/*
 * Holds one order item from the response, implementing Item and adding productId, vat, isReturned
 * and a nullable refundedAmount.
 */
package com.dornero.features.orders.detailrevamp.data.model

import androidx.annotation.Keep
import com.dornero.features.orders.detailrevamp.domain.dto.Item

@Keep
data class ItemResponse(
    val productId: String,
    override val fullName: String,
    override val shortName: String,
    override val image: ImageResponse,
    override val quantity: Int,
    override val price: Double,
    val vat: Double,
    override val sale: SalesResponse,
    val isReturned: Boolean,
    val refundedAmount: Int?,
    override val status: ReturnedItemStatusResponse?
) : Item
