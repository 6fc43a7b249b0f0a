/*
 * A deep-link interceptor that writes each routed link to Timber at debug level, then passes the
 * same mapper and link on unchanged.
 */
package com.garrinia.features.deeplink

import com.dornero.vpcore.route.link.deeplink.DeepLink
import com.dornero.vpcore.route.link.deeplink.DeepLinkMapper
import com.dornero.vpcore.route.link.deeplink.chain.DeepLinkInterceptor
import com.dornero.vpcore.route.link.interceptor.Chain
import timber.log.Timber

/**
 * Logs deeplink routing to Timber
 */
class LoggingDeepLinkInterceptor : DeepLinkInterceptor {
    override fun intercept(
        chain: Chain<DeepLinkMapper<out DeepLink>, DeepLink>,
        mapper: DeepLinkMapper<out DeepLink>,
        link: DeepLink
    ): DeepLink {
        Timber.d("Routing DeepLink: $link")
        // Returns whatever the rest of the chain produces, so this interceptor never changes the
        // routing result.
        return chain.proceed(mapper, link)
    }
}
