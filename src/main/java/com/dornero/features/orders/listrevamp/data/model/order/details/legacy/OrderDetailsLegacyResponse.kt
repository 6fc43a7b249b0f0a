package com.dornero.features.orders.listrevamp.data.model.order.details.legacy

import androidx.annotation.Keep

/**
 * The legacy details of an order: the parameters its legacy details screen opens with
 * (OrderDetailsScreenState.Success carries them).
 */
@Keep
data class OrderDetailsLegacyResponse(val params: OrderDetailsLegacyParamsResponse)
