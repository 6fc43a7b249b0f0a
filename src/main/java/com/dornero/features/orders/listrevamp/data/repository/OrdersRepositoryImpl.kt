/*
 * Maps the data layer's order pages to the domain's OrdersPagingData.
 */
package com.dornero.features.orders.listrevamp.data.repository

import androidx.paging.map
import com.dornero.features.orders.listrevamp.data.remote.OrdersRemoteDataSource
import com.dornero.features.orders.listrevamp.domain.dto.Order
import com.dornero.features.orders.listrevamp.domain.dto.OrdersPagingData
import kotlinx.coroutines.flow.map

class OrdersRepositoryImpl(private val remoteDataSource: OrdersRemoteDataSource) : OrdersRepository {

    /**
     * The Flow's map runs once per emitted PagingData, and PagingData.map runs once per item,
     * casting each OrderResponse to Order as pages load.
     */
    override fun getOrders(): OrdersPagingData =
        remoteDataSource.getOrdersPagingData().map { page -> page.map { it as Order } }
}
