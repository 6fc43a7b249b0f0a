/*
 * Two refund amounts for returned items: the shipping fee refund and the total.
 */
package com.dornero.features.orders.detailrevamp.domain.dto

interface ReturnedItemsBreakdown {
    val shippingFeeRefund: Double
    val totalRefund: Double
}
