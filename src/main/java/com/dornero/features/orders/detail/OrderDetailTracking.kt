package com.dornero.features.orders.detail

/**
 * What the order details report of the member's actions on them.
 */
interface OrderDetailTracking {
    fun trackReturnClick()
}
