/*
 * Gson model holding a return's shipping-fee refund and total refund as doubles, exposed through
 * ReturnedItemsBreakdown.
 */
package com.dornero.features.orders.detailrevamp.data.model

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import com.dornero.features.orders.detailrevamp.domain.dto.ReturnedItemsBreakdown

@Keep
@StabilityInferred(parameters = 0)
data class ReturnedItemsBreakdownResponse(
    override val shippingFeeRefund: Double,
    override val totalRefund: Double
) : ReturnedItemsBreakdown
