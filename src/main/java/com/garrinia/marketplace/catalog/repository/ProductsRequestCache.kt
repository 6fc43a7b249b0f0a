/*
 * Builds product-page URLs from the request type, id, site, sort, page and selected filters, and
 * maps each URL to one shared Single. Map access is guarded by the instance lock, which the
 * Single's error hook also takes.
 */
package com.garrinia.marketplace.catalog.repository

import android.util.ArrayMap
import com.garrinia.marketplace.catalog.filters.selection.FilterValue
import com.garrinia.marketplace.ws.result.GetProductsResult
import com.garrinia.marketplace.ws.service.CatalogServiceRetrofit
import io.reactivex.Single

/**
 * Keeps one stored request per URL, so repeated calls for the same page reuse it until clearCache
 * or until that request fails.
 */
internal class ProductsRequestCache(
    private val catalogService: CatalogServiceRetrofit,
    private val siteId: Int,
    private val sortId: Int
) {
    val pageSize = 50
    private val pendingRequests = ArrayMap<String, Single<GetProductsResult>>()

    /**
     * Example: a MERCHANT request with id 7, siteId 1, sortId 2 and page 0, with no filters or
     * sort, gives 3.0/mkt/getmerchantproducts/7/1/2/0/50. Any other type uses getthemeproducts.
     */
    private fun buildUrl(request: CatalogRequest, page: Int) =
            "3.0/mkt/${when (request.type) {
                Type.MERCHANT -> "getmerchantproducts"
                else -> "getthemeproducts"
            }}/${request.id}/" +
                    "$siteId/$sortId/$page/$pageSize" +
                    buildQueryString(request.filters, request.sortBy)

    /**
     * Filters come first, followed by sortby. For example, a filter color=red with sort price
     * gives ?color=red&sortby=price, and nothing selected gives an empty string.
     */
    private fun buildQueryString(selectedFilters: Array<FilterValue>, sort: String?): String {
        val filters = selectedFilters
                .map { filterValue -> "${filterValue.key}=${filterValue.value}" }

        val sortBy = sort?.let { "sortby=$it" }

        val queryParts = mutableListOf<String>()
            .apply { if (filters.isNotEmpty()) addAll(filters) }
            .apply { if (sortBy != null) add(sortBy) }

        return if (queryParts.isNotEmpty()) {
            val queryString = queryParts.joinToString("&")
            "?$queryString"
        } else {
            ""
        }
    }

    @Synchronized
    fun getCachedProducts(request: CatalogRequest, page: Int) =
        pendingRequests.getOrPut(buildUrl(request, page)) { cachedRequest(buildUrl(request, page)) }

    private fun cachedRequest(url: String): Single<GetProductsResult> {
        lateinit var single: Single<GetProductsResult>
        // single is lateinit so the error hook can check the map entry by identity against this
        // very Single. That way it leaves alone a newer entry stored after clearCache. cache()
        // subscribes upstream once and replays the result to all subscribers.
        single = catalogService.getProducts(url)
            .doOnError {
                synchronized(this@ProductsRequestCache) {
                    if (pendingRequests[url] === single) pendingRequests.remove(url)
                }
            }
            .cache()
        return single
    }

    @Synchronized
    fun clearCache() {
        pendingRequests.clear()
    }
}
