/*
 * Undelivered-items section whose item list and refund breakdown may each be null.
 */
package com.dornero.features.orders.detailrevamp.domain.dto

interface UndeliveredItems {
    val items: List<Item>?
    val breakdown: UndeliveredItemsBreakdown?
}
