/*
 * Pages the member's orders from the order list service, keyed by page number; each HTTP answer
 * becomes a Page or an Error.
 */
package com.dornero.features.orders.listrevamp.data.remote

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.dornero.features.orders.listrevamp.data.model.OrderResponse
import retrofit2.HttpException

/**
 * Loads the member's orders page by page (pages count from 1). An empty page ends the list.
 */
class OrdersPagingSource(private val service: OrderListService) : PagingSource<Int, OrderResponse>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, OrderResponse> {
        val page = params.key ?: FIRST_PAGE
        return try {
            val response = service.getOrders(page = page, size = params.loadSize, mobile = true)
            val body = response.body()
            // A failed status or a missing body becomes an Error wrapping HttpException(response).
            if (!response.isSuccessful || body == null) {
                LoadResult.Error(HttpException(response))
            } else {
                // With loadSize 10, a page of 7 orders ends the list (nextKey null) and a page of
                // 10 asks for page+1; page 1 has no prevKey.
                LoadResult.Page(
                    data = body.orders,
                    prevKey = if (page == FIRST_PAGE) null else page - 1,
                    nextKey = if (body.orders.size < params.loadSize) null else page + 1
                )
            }
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    /**
     * A refresh always reloads from page 1, because a null key maps to FIRST_PAGE in load().
     */
    override fun getRefreshKey(state: PagingState<Int, OrderResponse>): Int? = null

    companion object {
        const val FIRST_PAGE = 1
    }
}
