/*
 * Creates the Retrofit implementation of ProductDetailsApi from a Retrofit instance that the
 * caller has already configured.
 */
package com.dornero.flashsales.productdetails.di

import com.dornero.flashsales.productdetails.data.ProductDetailsApi
import retrofit2.Retrofit

abstract class ProductDetailsApiModule {

    companion object {

        fun createProductDetailsApi(retrofit: Retrofit): ProductDetailsApi =
            retrofit.create(ProductDetailsApi::class.java)
    }
}
