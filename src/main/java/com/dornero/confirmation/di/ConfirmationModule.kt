/*
 * A Dagger module that builds the confirmation Retrofit service interface from the Retrofit
 * instance the graph provides.
 */
package com.dornero.confirmation.di

import com.dornero.confirmation.data.remote.ConfirmationService
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit

@Module
abstract class ConfirmationModule {

    companion object {
        @JvmStatic
        @Provides
        fun provideConfirmationService(
            retrofit: Retrofit
        ): ConfirmationService = retrofit.create(ConfirmationService::class.java)
    }
}
