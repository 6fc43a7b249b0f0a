/*
 * Carries the total refund for undelivered items, read from JSON and exposed as
 * UndeliveredItemsBreakdown.
 */
package com.dornero.features.orders.detailrevamp.data.model

import androidx.annotation.Keep
import com.dornero.features.orders.detailrevamp.domain.dto.UndeliveredItemsBreakdown

@Keep
data class UndeliveredItemsBreakdownResponse(
    override val totalRefund: Double
) : UndeliveredItemsBreakdown
