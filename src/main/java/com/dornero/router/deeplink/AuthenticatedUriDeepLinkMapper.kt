/*
 * Accepts a deep link only when the inherited check passes and the link is a UriDeepLink.
 */
package com.dornero.router.deeplink

import com.dornero.vpcore.route.link.deeplink.DeepLink
import com.dornero.vpcore.route.link.deeplink.UriDeepLink

interface AuthenticatedUriDeepLinkMapper : AuthenticatedDeepLinkMapper<UriDeepLink> {
    override fun accepts(deepLink: DeepLink): Boolean =
            super.accepts(deepLink) && deepLink is UriDeepLink
}
