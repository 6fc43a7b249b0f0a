package com.garrinia.features.alerts

import com.garrinia.authentication.MemberValidationStore
import com.garrinia.authentication.di.AuthenticationClientModule
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * Builds the member's [AlertsManager]: its service goes through the data host's Retrofit with a
 * client that signs each request for the member.
 */
object AlertsModule {

    @JvmStatic
    fun provideAlertsManager(
        retrofit: Retrofit,
        okHttpClient: OkHttpClient,
        memberValidationStore: MemberValidationStore
    ): AlertsManager {
        val signedClient = okHttpClient.newBuilder()
            .addInterceptor(AuthenticationClientModule.createAuthInterceptor(memberValidationStore))
            .build()
        return AlertsManager(
            AuthenticationClientModule.withOkHttpClient(retrofit, signedClient)
                .create(OperationAlertService::class.java)
        )
    }
}
