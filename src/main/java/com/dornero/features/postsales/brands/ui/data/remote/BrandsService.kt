/*
 * Declares the Retrofit suspend calls for the brand backend: listing, searching, fetching
 * favorites, and subscribing or unsubscribing a batch of brand ids sent as the request body.
 */
package com.dornero.features.postsales.brands.ui.data.remote

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

//#region interface
interface BrandsService {
//#region methods
    @GET("/api/brand/v1/brands")
    suspend fun getAllBrands(): List<AllBrandsResponse>

    /**
     * The search text goes out as the "query" URL parameter.
     */
    @GET("/api/brand/v1/search")
    suspend fun searchBrands(@Query("query") queryString: String): List<AllBrandsResponse>

    @POST("/api/brand/v1/subscribe")
    suspend fun subscribeBrands(@Body request: BrandSubscriptionRequest)

    @GET("/api/brand/v1/favorite")
    suspend fun getFavoriteBrands(): List<FavoriteBrandResponse>

    @POST("/api/brand/v1/unsubscribe")
    suspend fun unsubscribeBrands(@Body request: BrandSubscriptionRequest)
//#endregion methods
}
//#endregion interface
