/*
 * Wraps OrdersPagingSource in a Pager and exposes the Pager's Flow of PagingData pages.
 */
package com.dornero.features.orders.listrevamp.data.remote

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.dornero.features.orders.listrevamp.data.model.OrderResponse
import kotlinx.coroutines.flow.Flow

class OrdersRemoteDataSourceImpl(private val service: OrderListService) : OrdersRemoteDataSource {

    override fun getOrdersPagingData(): Flow<PagingData<OrderResponse>> =
        Pager(PagingConfig(pageSize = PAGE_SIZE, initialLoadSize = PAGE_SIZE, enablePlaceholders = false)) {
            OrdersPagingSource(service)
        }.flow

    companion object {
        const val PAGE_SIZE = 10
    }
}
