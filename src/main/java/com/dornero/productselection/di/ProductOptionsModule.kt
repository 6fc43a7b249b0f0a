/*
 * Dagger module that provides ProductOptionsApi by having the injected Retrofit instance generate
 * an implementation of the interface, from a provider in the companion object.
 */
package com.dornero.productselection.di

import com.dornero.productselection.data.ProductOptionsApi
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit

@Module
abstract class ProductOptionsModule {

    @Module
    companion object {
        @Provides
        fun provideProductOptionsApi(frontendGateway: Retrofit): ProductOptionsApi {
            return frontendGateway.create(ProductOptionsApi::class.java)
        }
    }
}
