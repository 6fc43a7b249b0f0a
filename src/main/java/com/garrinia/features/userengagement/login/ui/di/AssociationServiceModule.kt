/*
 * Dagger module that builds the AssociationService Retrofit interface from the injected Retrofit;
 * @JvmStatic lets Dagger call the provider as a static method.
 */
package com.garrinia.features.userengagement.login.ui.di

import com.garrinia.features.userengagement.login.data.remote.AssociationService
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit

@Module
internal object AssociationServiceModule {

    @Provides
    @JvmStatic
    internal fun provideAssociationService(
        retrofit: Retrofit
    ): AssociationService =
        retrofit.create(AssociationService::class.java)
}
