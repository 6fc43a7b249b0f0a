package com.dornero.features.orders.detailrevamp.domain.dto

import orderstatus.OrderDetailStatus
import java.time.OffsetDateTime

/**
 * Either date may be null; check both before comparing or formatting.
 */
internal interface TimelineEvent {
    val id: OrderDetailStatus
    val startDate: OffsetDateTime?
    val endDate: OffsetDateTime?
}
