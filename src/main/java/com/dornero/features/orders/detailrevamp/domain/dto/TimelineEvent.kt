/*
 * One timeline step keyed by OrderDetailStatus, whose OffsetDateTime start and end may each be
 * absent.
 */
package com.dornero.features.orders.detailrevamp.domain.dto

import com.dornero.features.orders.detailrevamp.domain.dto.OrderDetailStatus
import java.time.OffsetDateTime

interface TimelineEvent {
    val id: OrderDetailStatus
    val startDate: OffsetDateTime?
    val endDate: OffsetDateTime?
}
