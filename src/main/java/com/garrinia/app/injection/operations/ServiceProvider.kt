/*
 * Creates Retrofit service interfaces from Retrofit instances supplied by the caller, and exposes
 * the content host URL after passing it through ensureSuffix with "/". Only the operation service
 * is built on a copy of the Retrofit with a different base URL.
 */
package com.garrinia.app.injection.operations

import com.garrinia.core.utils.kotlinx.lang.ensureSuffix
import com.garrinia.datasource.config.ApiConfig
import com.garrinia.ws.service.CatalogDataRetrofitService
import com.garrinia.ws.service.MarketplaceRetrofitService
import com.garrinia.ws.service.OperationService
import retrofit2.Retrofit

internal object ServiceProvider {
    @JvmStatic
    fun provideCatalogDataService(
        retrofitAuthenticatedDataHost: Retrofit
    ): CatalogDataRetrofitService = retrofitAuthenticatedDataHost.create(CatalogDataRetrofitService::class.java)

    @JvmStatic
    val contentHostUrl: @JvmSuppressWildcards String
        get() = ensureSuffix(ApiConfig.getContentHost(), "/")

    @JvmStatic
    fun provideMarketplaceService(
        retrofitAuthenticatedDataHost: Retrofit
    ): MarketplaceRetrofitService = retrofitAuthenticatedDataHost.create(MarketplaceRetrofitService::class.java)

    @JvmStatic
    fun createOperationService(
        contentApiUrl: @JvmSuppressWildcards String,
        retrofit: Retrofit
    ): OperationService {
        // The copy keeps the given Retrofit's client and converters, so only the base URL differs
        // and the caller's instance is left unchanged.
        return retrofit
            .newBuilder()
            .baseUrl(contentApiUrl)
            .build()
            .create(OperationService::class.java)
    }

}
