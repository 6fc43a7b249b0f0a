/*
 * Repository contract that returns the orders list as an OrdersPagingData value.
 */
package com.dornero.features.orders.listrevamp.data.repository

import com.dornero.features.orders.listrevamp.domain.dto.OrdersPagingData

interface OrdersRepository {
    fun getOrders(): OrdersPagingData
}
