/*
 * Gson model for an order's status timeline that reads the JSON events array into a nullable list.
 */
package com.dornero.features.orders.detailrevamp.data.model

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName
import com.dornero.features.orders.detailrevamp.domain.dto.StatusTimeline
import com.dornero.features.orders.detailrevamp.domain.dto.TimelineEvent

@Keep
@StabilityInferred(parameters = 0)
data class StatusTimelineResponse(
    @SerializedName("events")
    val nullableEvents: List<TimelineEventResponse>?
) : StatusTimeline {
    /**
     * A missing or null events array yields an empty list, and the TimelineEventResponse list is
     * returned as TimelineEvent.
     */
    override val events: List<TimelineEvent>
        get() = nullableEvents.orEmpty()
}
