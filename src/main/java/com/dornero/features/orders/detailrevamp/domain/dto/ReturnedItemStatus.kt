package com.dornero.features.orders.detailrevamp.domain.dto

import orderstatus.OrderDetailStatus

/**
 * id reuses OrderDetailStatus, the same type as the order's own status.
 */
internal interface ReturnedItemStatus {
    val id: OrderDetailStatus
    val label: String
    val date: String
}
