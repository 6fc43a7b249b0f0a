/*
 * Creates the Retrofit PartnersSettingsService, resolving the lazily injected Retrofit instance
 * only when called.
 */
package com.garrinia.features.partners

import dagger.Lazy
import retrofit2.Retrofit

object PartnersServiceFactory {
    @JvmStatic
    fun createPartnersSettingsService(retrofit: Lazy<Retrofit>): PartnersSettingsService =
        retrofit.get().create(PartnersSettingsService::class.java)
}
