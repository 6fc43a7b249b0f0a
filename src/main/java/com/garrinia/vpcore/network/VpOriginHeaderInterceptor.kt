package com.garrinia.vpcore.network

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Tells the services where a request comes from: [origin], the app that sends it.
 */
class VpOriginHeaderInterceptor(private val origin: String) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(
            chain.request().newBuilder()
                .header(HEADER, origin)
                .build()
        )

    companion object {
        const val HEADER = "X-VP-Origin"
    }
}
