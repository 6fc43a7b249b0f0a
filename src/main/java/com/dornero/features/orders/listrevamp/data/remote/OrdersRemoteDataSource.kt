/*
 * Exposes remote orders as a Paging flow of OrderResponse pages for collectors.
 */
package com.dornero.features.orders.listrevamp.data.remote

import androidx.paging.PagingData
import com.dornero.features.orders.listrevamp.data.model.OrderResponse
import kotlinx.coroutines.flow.Flow

interface OrdersRemoteDataSource {
    fun getOrdersPagingData(): Flow<PagingData<OrderResponse>>
}
