/*
 * Builds the delivery feature's CitiesService and TaxCodeService from a supplied Retrofit
 * instance, with @JvmStatic so Java code can call them as static methods.
 */
package com.garrinia.features.purchase.delivery

import com.garrinia.features.purchase.network.service.CitiesService
import com.garrinia.features.purchase.network.service.TaxCodeService
import retrofit2.Retrofit

internal object DeliveryServiceFactory {
    @JvmStatic
    fun createCitiesService(retrofit: Retrofit): CitiesService = retrofit.create(CitiesService::class.java)

    @JvmStatic
    fun createTaxCodeService(retrofit: Retrofit): TaxCodeService = retrofit.create(TaxCodeService::class.java)
}
