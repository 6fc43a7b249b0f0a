/*
 * Provides the promotion remote: Retrofit creates the Service, and PromotionRemoteImpl pairs it
 * with the app's Gson. Although it is passed as Lazy, Retrofit is read immediately, when the
 * remote is built.
 */
package com.dornero.promotions.di

import com.dornero.promotion.domain.repository.PromotionRemote
import com.dornero.promotion.remote.data.remote.PromotionRemoteImpl
import com.dornero.promotion.remote.data.remote.Service
import com.garrinia.core.utils.JsonUtils
import dagger.Lazy
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit

@Module
internal object PromotionModule {

    @Provides
    @JvmStatic
    fun providePromotionRemote(retrofit: Lazy<Retrofit>): PromotionRemote =
        PromotionRemoteImpl(retrofit.get().create(Service::class.java), JsonUtils.getGson())
}
