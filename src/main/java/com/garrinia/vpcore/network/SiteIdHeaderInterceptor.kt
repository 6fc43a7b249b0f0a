package com.garrinia.vpcore.network

import com.garrinia.locale.LocaleManager
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Tells the services which site (country) a request is for: the current site id of [localeManager], read per
 * request, so a country change applies from the next request on.
 */
class SiteIdHeaderInterceptor(private val localeManager: LocaleManager) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(
            chain.request().newBuilder()
                .header(HEADER, localeManager.siteId().toString())
                .build()
        )

    companion object {
        const val HEADER = "X-VP-SiteId"
    }
}
