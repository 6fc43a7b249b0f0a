/*
 * Derives a client from the application-wide OkHttpClient with an extra authentication
 * interceptor, then creates the service on the given Retrofit paired with that client.
 */
package com.dornero.recovery.cart.di

import com.dornero.recovery.cart.data.remote.CartRecoveryService
import com.garrinia.app.ApplicationComponentHolder
import com.garrinia.authentication.di.AuthenticationClientModule
import retrofit2.Retrofit

/**
 * The recovery web service: the member's cart, so each request is signed for the member.
 */
object CartRecoveryModule {

    @JvmStatic
    fun provideCartRecoveryService(retrofit: Retrofit): CartRecoveryService {
        val component = ApplicationComponentHolder.component
        // newBuilder leaves the application client unchanged; the interceptor is added only to the
        // copy.
        val signedClient = component.okHttpClient().newBuilder()
            .addInterceptor(AuthenticationClientModule.createAuthInterceptor(component.memberValidationStore()))
            .build()
        return AuthenticationClientModule.withOkHttpClient(retrofit, signedClient).create(CartRecoveryService::class.java)
    }
}
