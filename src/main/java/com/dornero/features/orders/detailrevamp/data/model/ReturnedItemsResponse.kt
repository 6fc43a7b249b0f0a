/*
 * Gson model for an order's returned-items section behind ReturnedItems, with nested breakdown,
 * item and address responses; every field may be null.
 */
package com.dornero.features.orders.detailrevamp.data.model

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import com.dornero.features.orders.detailrevamp.domain.dto.ReturnedItems

/**
 * returnCarrierKey is not an override, so it can be read only from this class.
 */
@Keep
@StabilityInferred(parameters = 0)
data class ReturnedItemsResponse(
    override val breakdown: ReturnedItemsBreakdownResponse?,
    override val items: List<ItemResponse>?,
    val returnCarrierKey: String?,
    override val returnAddress: AddressResponse?,
    override val returnConditionsInfo: String?
) : ReturnedItems {
}
