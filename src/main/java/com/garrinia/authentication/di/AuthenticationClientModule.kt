/*
 * Assembles OkHttp clients and Retrofit copies for authenticated calls. createAuthenticatedClient
 * derives a client from a shared one and adds two interceptors. The first loads stored credentials
 * on each request and adds the headers from AuthHeaderBuilder, and the site id interceptor follows
 * it. The Retrofit helpers each return a rebuilt copy with a different client or base URL.
 */
package com.garrinia.authentication.di

import com.garrinia.authentication.AuthHeaderBuilder
import com.garrinia.authentication.MemberValidationStore
import com.garrinia.vpcore.network.SiteIdHeaderInterceptor
import com.garrinia.vpcore.network.VpOriginHeaderInterceptor
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import retrofit2.Retrofit

internal object AuthenticationClientModule {

    fun addAuthHeaders(
        memberValidationStore: MemberValidationStore,
        chain: Interceptor.Chain
    ): Response {
        val request = chain.request()
        val builder = request.newBuilder()
        val headers = AuthHeaderBuilder.buildHeaders(
            request.url.toString(),
            request.method,
            memberValidationStore.loadValidationResult()
        )
        headers.forEach {
            // addHeader appends rather than replaces, so a header already on the request is kept
            // alongside the new one.
            builder.addHeader(it.key, it.value)
        }
        return chain.proceed(builder.build())
    }

    fun createAuthInterceptor(memberValidationStore: MemberValidationStore): Interceptor {
        return Interceptor { chain -> addAuthHeaders(memberValidationStore, chain) }
    }

    fun createAuthenticatedClient(
        sharedClient: OkHttpClient,
        siteIdHeaderInterceptor: SiteIdHeaderInterceptor,
        memberValidationStore: MemberValidationStore
    ): OkHttpClient {
        // Application interceptors run in the order they were added, so the auth headers are
        // already set when the site id interceptor sees the request.
        return sharedClient.newBuilder()
            .addInterceptor(createAuthInterceptor(memberValidationStore))
            .addInterceptor(siteIdHeaderInterceptor)
            .build()
    }

    fun createOriginHeaderClient(
        okHttpClient: OkHttpClient,
        vpOriginHeaderInterceptor: VpOriginHeaderInterceptor
    ): OkHttpClient {
        return okHttpClient.newBuilder()
            .addInterceptor(vpOriginHeaderInterceptor)
            .build()
    }

    fun withOkHttpClient(retrofit: Retrofit, okHttpClient: OkHttpClient): Retrofit {
        return retrofit.newBuilder()
            .client(okHttpClient)
            .build()
    }

    fun createDataRetrofit(
        retrofit: Retrofit,
        dataHostUrl: String
    ): Retrofit {
        return retrofit.newBuilder()
            .baseUrl(dataHostUrl)
            .build()
    }

    fun createBaseRetrofit(
        retrofit: Retrofit,
        baseUrl: String
    ): Retrofit {
        return retrofit.newBuilder()
            .baseUrl(baseUrl)
            .build()
    }
}
