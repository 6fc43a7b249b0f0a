/*
 * Pairs an order's undelivered items, whose list may be absent, with a refund breakdown, exposing
 * both through UndeliveredItems.
 */
package com.dornero.features.orders.detailrevamp.data.model

import androidx.annotation.Keep
import com.dornero.features.orders.detailrevamp.domain.dto.UndeliveredItems

@Keep
data class UndeliveredItemsResponse(
    override val items: List<ItemResponse>?,
    override val breakdown: UndeliveredItemsBreakdownResponse
) : UndeliveredItems
