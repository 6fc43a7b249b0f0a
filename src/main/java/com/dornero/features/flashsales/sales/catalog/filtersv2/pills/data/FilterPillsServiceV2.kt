/*
 * Retrofit interface for catalog filters: both suspend calls POST the current filter requests as
 * the body and decode a filter container response, one scoped to a sale and catalog, the other for
 * search.
 */
package com.dornero.features.flashsales.sales.catalog.filtersv2.pills.data

import com.dornero.features.flashsales.sales.catalog.filter.pills.data.model.FilterContainerResponse
import com.dornero.features.flashsales.sales.catalog.filter.pills.data.model.FilterRequest
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

internal interface FilterPillsServiceV2 {

    @POST("api/catalog/v3/sale/{saleId}/filters/{catalogId}")
    suspend fun getSaleFilters(
        @Path("saleId") saleId: String,
        @Path("catalogId") catalogId: String?,
        @Body content: List<FilterRequest>
    ): FilterContainerResponse

    /**
     * The leading slash makes this path resolve from the host root and drop any path in the base
     * URL, unlike the relative sale path above.
     */
    @POST("/api/catalog/v2/search/filters")
    suspend fun searchFilters(
        @Body content: List<FilterRequest>
    ): FilterContainerResponse
}
