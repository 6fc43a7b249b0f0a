/*
 * Dagger module that supplies OrderPipeCartService as an implementation generated by Retrofit.
 */
package com.garrinia.ws.service

import com.garrinia.injection.qualifier.RetrofitAuthenticatedDataHost

import dagger.Module
import dagger.Provides

import retrofit2.Retrofit
import retrofit2.create

@Module
object OrderPipeCartServiceModule {
    /**
     * Uses the Retrofit qualified as authenticated data host, so requests share its base URL, HTTP
     * client and converters.
     */
    @Provides
    @JvmStatic
    fun provideOrderPipeCartService(@RetrofitAuthenticatedDataHost retrofit: Retrofit): OrderPipeCartService = retrofit.create()
}
