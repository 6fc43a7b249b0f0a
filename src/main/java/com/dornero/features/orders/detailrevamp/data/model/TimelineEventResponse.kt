/*
 * Describes one order timeline entry read from JSON, with Gson adapters turning the raw status and
 * both dates into typed values exposed through TimelineEvent.
 */
package com.dornero.features.orders.detailrevamp.data.model

import com.dornero.features.orders.detailrevamp.domain.dto.OrderDetailStatus
import androidx.annotation.Keep
import com.google.gson.annotations.JsonAdapter
import com.dornero.features.orders.detailrevamp.data.deserializer.OrderDetailStatusDeserializer
import com.dornero.features.orders.detailrevamp.domain.dto.TimelineEvent
import com.dornero.postsales.core.deserializer.OffsetDateTimeDeserializer
import java.time.OffsetDateTime

@Keep
data class TimelineEventResponse(
    @field:JsonAdapter(OrderDetailStatusDeserializer::class)
    override val id: OrderDetailStatus,
    @field:JsonAdapter(OffsetDateTimeDeserializer::class)
    override val startDate: OffsetDateTime?,
    @field:JsonAdapter(OffsetDateTimeDeserializer::class)
    override val endDate: OffsetDateTime?
) : TimelineEvent
