package com.dornero.catalog.data

import com.dornero.catalog.domain.entity.CatalogEntity
import com.dornero.flashsales.core.entity.FilterBody
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap

/**
 * The sale catalogue's products (a path chosen here: the tree's catalogue service is absent).
 */
interface CatalogService {
    @POST("api/catalog/v1/sale/{saleId}/items")
    fun getItems(
        @Path("saleId") saleId: String,
        @QueryMap queryParams: Map<String, String>,
        @Body filters: List<FilterBody>
    ): Single<CatalogEntity>
}
