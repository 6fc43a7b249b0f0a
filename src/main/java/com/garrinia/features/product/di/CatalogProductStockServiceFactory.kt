/*
 * Turns a configured Retrofit instance into a CatalogProductStockService implementation; the base
 * URL and converters come from whichever Retrofit is passed in.
 */
package com.garrinia.features.product.di

import com.garrinia.ws.service.CatalogProductStockService
import retrofit2.Retrofit

abstract class CatalogProductStockServiceFactory {

    companion object {
        @JvmStatic
        fun createService(retrofit: Retrofit): CatalogProductStockService {
            return retrofit.create(CatalogProductStockService::class.java)
        }
    }
}
