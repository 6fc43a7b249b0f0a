/*
 * Declares the Retrofit calls that post the current filter selections and get back the filter
 * pills to show, either for one sale and catalog or for search.
 */
package com.dornero.features.flashsales.sales.catalog.filter.pills.data

import com.dornero.features.flashsales.sales.catalog.filter.pills.data.model.FilterContainerResponse
import com.dornero.features.flashsales.sales.catalog.filter.pills.data.model.FilterRequest
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

internal interface FilterPillsService {

    /**
     * saleId and catalogId are filled into the URL path, while the body carries the list of
     * current selections.
     */
    @POST("api/catalog/v2/sale/{saleId}/filters/{catalogId}")
    suspend fun fetchSaleFilters(
        @Path("saleId") saleId: String,
        @Path("catalogId") catalogId: String?,
        @Body content: List<FilterRequest>
    ): FilterContainerResponse?


    @POST("/api/catalog/v2/search/filters")
    suspend fun fetchSearchFilters(@Body content: List<FilterRequest>): FilterContainerResponse?
}
