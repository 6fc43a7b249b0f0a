/*
 * Returned-items section; its address, info text, item list and refund breakdown are all nullable.
 */
package com.dornero.features.orders.detailrevamp.domain.dto

interface ReturnedItems {
    val returnAddress: Address?
    val returnConditionsInfo: String?
    val items: List<Item>?
    val breakdown: ReturnedItemsBreakdown?
}
