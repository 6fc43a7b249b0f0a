/*
 * Creates the order list and legacy order details Retrofit services, both signed for the member.
 * Each method copies the app's OkHttp client, adds the auth interceptor built from the member
 * validation store, and creates its interface from the resulting Retrofit.
 */
package com.dornero.features.orders.listrevamp.di

import com.dornero.features.orders.listrevamp.data.remote.OrderDetailsLegacyService
import com.dornero.features.orders.listrevamp.data.remote.OrderListService
import com.garrinia.app.injection.ApplicationComponent
import com.garrinia.authentication.di.AuthenticationClientModule

/**
 * Provides the order list's web service, its requests signed for the logged-in member.
 */
class ShippingDiscountLoader {

    /**
     * Every call builds a new client and a new service instance.
     */
    fun orderListService(appComponent: ApplicationComponent): OrderListService {
        val signedClient = appComponent.okHttpClient().newBuilder()
            .addInterceptor(AuthenticationClientModule.createAuthInterceptor(appComponent.memberValidationStore()))
            .build()
        // AuthenticationClientModule.withOkHttpClient receives the app's Retrofit and the signed
        // client, and the service is created from what it returns.
        return AuthenticationClientModule.withOkHttpClient(appComponent.getRetrofit(), signedClient)
            .create(OrderListService::class.java)
    }

    /** The legacy order details' web service, signed the same way. */
    fun orderDetailsLegacyService(appComponent: ApplicationComponent): OrderDetailsLegacyService {
        val signedClient = appComponent.okHttpClient().newBuilder()
            .addInterceptor(AuthenticationClientModule.createAuthInterceptor(appComponent.memberValidationStore()))
            .build()
        return AuthenticationClientModule.withOkHttpClient(appComponent.getRetrofit(), signedClient)
            .create(OrderDetailsLegacyService::class.java)
    }
}
