/*
 * Holds only the total refund amount for undelivered items.
 */
package com.dornero.features.orders.detailrevamp.domain.dto

interface UndeliveredItemsBreakdown {
    val totalRefund: Double
}
