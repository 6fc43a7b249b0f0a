package com.garrinia.ws.service

import com.garrinia.ws.result.operation.GetOperationsResult
import com.garrinia.ws.result.operation.SearchResult
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The sales web service: the site's sales and the search among them.
 */
interface OperationService {

    /** A null [category] (the sum of the category ids wanted) asks for the sales of every category. */
    @GET("2.0/operation/getoperations")
    fun getOperations(
        @Query("siteId") siteId: Int,
        @Query("category") category: Int?,
        @Query("countryId") countryId: Int
    ): Single<GetOperationsResult>

    @GET("2.0/operation/search")
    fun search(@Query("query") query: String, @Query("siteId") siteId: Int): Single<SearchResult>
}
