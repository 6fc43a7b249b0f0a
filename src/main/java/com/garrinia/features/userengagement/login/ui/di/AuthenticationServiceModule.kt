/*
 * Dagger module providing AuthenticationService from a dagger.Lazy Retrofit, so Retrofit is only
 * obtained through get() when this provider actually runs.
 */
package com.garrinia.features.userengagement.login.ui.di

import com.garrinia.features.userengagement.login.data.remote.AuthenticationService
import dagger.Lazy
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit

@Module
internal object AuthenticationServiceModule {

    @Provides
    @JvmStatic
    internal fun provideAuthenticationService(retrofit: Lazy<Retrofit>): AuthenticationService =
        retrofit.get().create(AuthenticationService::class.java)
}
