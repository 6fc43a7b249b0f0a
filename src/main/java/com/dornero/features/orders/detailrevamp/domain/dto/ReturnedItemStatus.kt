/*
 * Read-only status entry for a returned item: an OrderDetailStatus id, a label and a date string.
 */
package com.dornero.features.orders.detailrevamp.domain.dto

import com.dornero.features.orders.detailrevamp.domain.dto.OrderDetailStatus

interface ReturnedItemStatus {
    val id: OrderDetailStatus
    val label: String
    val date: String
}
