package com.dornero.productselection.data

import com.dornero.productselection.domain.entity.ProductOption
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path

/** A product's options and their stock; the tree names no path for it, this one was chosen here. */
interface ProductOptionsApi {
    @GET("api/flashsales/v1/products/{productId}/options")
    fun getOptions(@Path("productId") productId: String): Single<List<ProductOption>>
}
