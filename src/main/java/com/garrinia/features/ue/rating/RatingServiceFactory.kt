/*
 * Dagger module that creates the Retrofit RatingService. The Lazy wrapper defers resolving
 * Retrofit until this service is provided.
 */
package com.garrinia.features.ue.rating

import com.garrinia.ws.service.RatingService
import dagger.Lazy
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit

@Module
object RatingServiceFactory {

    @Provides
    @JvmStatic
    fun provideRatingService(retrofit: Lazy<Retrofit>): RatingService {
        return retrofit.get().create(RatingService::class.java)
    }
}
