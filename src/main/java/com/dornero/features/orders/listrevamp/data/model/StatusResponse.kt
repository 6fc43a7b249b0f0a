/*
 * Gson model for an order status that implements Status: OrderDetailStatusDeserializer parses the
 * id into an OrderDetailStatus, and the label is taken unchanged from the JSON.
 */
package com.dornero.features.orders.listrevamp.data.model

import com.dornero.features.orders.detailrevamp.domain.dto.OrderDetailStatus
import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.JsonAdapter
import com.dornero.features.orders.detailrevamp.data.deserializer.OrderDetailStatusDeserializer
import com.dornero.features.orders.listrevamp.domain.dto.Status

@Keep
@StabilityInferred(parameters = 0)
data class StatusResponse(
    @JsonAdapter(OrderDetailStatusDeserializer::class) override val id: OrderDetailStatus,
    override val label: String
) : Status
