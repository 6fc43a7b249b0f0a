package com.dornero.vpcore.route.link.deeplink.chain

import com.dornero.vpcore.route.link.deeplink.DeepLink
import com.dornero.vpcore.route.link.deeplink.DeepLinkMapper
import com.dornero.vpcore.route.link.interceptor.Chain

/**
 * Sees each deep link once its mapper is found. It returns the link to map: the one from
 * chain.proceed, or a replacement.
 */
interface DeepLinkInterceptor {
    fun intercept(
        chain: Chain<DeepLinkMapper<out DeepLink>, DeepLink>,
        mapper: DeepLinkMapper<out DeepLink>,
        link: DeepLink
    ): DeepLink
}
