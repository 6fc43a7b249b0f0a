package com.dornero.features.orders.listrevamp.domain.dto

/**
 * One page of the member's orders.
 */
interface OrderList {
    val orders: List<Order>
}
