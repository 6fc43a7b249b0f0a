package com.dornero.flashsales.productdetails.data

import com.dornero.flashsales.productdetails.domain.entity.ProductDetails
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path

/** The product details service; the tree names no path for it, this one was chosen here. */
interface ProductDetailsApi {
    @GET("api/flashsales/v1/products/{itemId}")
    fun getProductDetails(@Path("itemId") itemId: String): Single<ProductDetails>
}
