/*
 * Dagger module that creates the PaymentService Retrofit interface from the injected Retrofit
 * instance; JvmStatic makes the provider a static method.
 */
package com.garrinia.payment.feature.di

import com.garrinia.payment.feature.data.remote.PaymentService
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit

@Module
abstract class PaymentServiceModule {

    companion object {
        @Provides
        @JvmStatic
        fun providePaymentService(retrofit: Retrofit): PaymentService = retrofit.create(PaymentService::class.java)
    }

}
