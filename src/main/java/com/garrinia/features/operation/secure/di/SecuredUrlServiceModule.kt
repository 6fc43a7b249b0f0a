/*
 * Dagger module that builds SecuredUrlService from Retrofit. Retrofit is injected as Lazy and only
 * obtained when this provider runs.
 */
package com.garrinia.features.operation.secure.di

import com.garrinia.features.operation.secure.SecuredUrlService
import dagger.Lazy
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit

@Module
internal object SecuredUrlServiceModule {

    @Provides
    @JvmStatic
    fun provideSecuredUrlService(
        retrofit: Lazy<Retrofit>
    ): SecuredUrlService {
        return retrofit.get().create(SecuredUrlService::class.java)
    }
}
