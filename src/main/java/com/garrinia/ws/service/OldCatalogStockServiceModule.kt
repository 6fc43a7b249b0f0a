/*
 * Dagger module that supplies OldCatalogStockService as an implementation generated by Retrofit.
 */
package com.garrinia.ws.service

import com.garrinia.injection.qualifier.RetrofitAuthenticatedDataHost

import dagger.Module
import dagger.Provides

import retrofit2.Retrofit
import retrofit2.create

@Module
object OldCatalogStockServiceModule {
    /**
     * Built from the Retrofit qualified as authenticated data host, so calls use that instance's
     * base URL, client and converters.
     */
    @Provides
    @JvmStatic
    fun provideOldCatalogStockService(@RetrofitAuthenticatedDataHost retrofit: Retrofit): OldCatalogStockService = retrofit.create()
}
