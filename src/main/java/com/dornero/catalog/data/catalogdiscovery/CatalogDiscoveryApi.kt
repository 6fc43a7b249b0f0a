package com.dornero.catalog.data.catalogdiscovery

import flow.BooleanFlow
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * The leading slash makes Retrofit resolve this path from the host root, dropping any path in the
 * base URL.
 */
internal interface CatalogDiscoveryApi {

    /**
     * Fetch the catalog products corresponding to the given parameters
     * @param requestContent provide list of CatalogRequest.
     */
    @POST("/api/catalog/v7/search/items")
    fun searchItems(
        @Body requestContent: List<CatalogRequest>,
        @QueryMap catalogQueries: Map<String, String>
    ): BooleanFlow<SuggestionsResponse>
}
