/*
 * Order status that pairs an OrderDetailStatus id with a label string.
 */
package com.dornero.features.orders.listrevamp.domain.dto

import com.dornero.features.orders.detailrevamp.domain.dto.OrderDetailStatus

interface Status {
    val id: OrderDetailStatus
    val label: String
}
