/*
 * Turns an authenticated external deep link on the securedwebview path into a stack of links: the
 * homes screen, then the pre-secured web view with a URL taken from the deep link. That URL is the
 * link's only path segment, URL-decoded as UTF-8; if it is absent, the error is logged and only
 * the home link is returned.
 */
package com.garrinia.features.operation.secure.route

import com.dornero.router.deeplink.AuthenticatedUriDeepLinkMapper
import com.dornero.router.deeplink.DeepLinkScheme
import com.dornero.router.deeplink.InvalidDeepLinkParameterException
import com.dornero.router.features.homeui.homes.HomesActivityLink as HomeDestinations
import com.dornero.router.features.operation.secure.PreSecuredWebViewActivityLink
import com.dornero.router.features.operation.secure.PreSecuredWebViewParameter
import com.dornero.vpcore.route.link.activity.ActivityLink
import com.dornero.vpcore.route.link.activity.ActivityName
import com.dornero.vpcore.route.link.deeplink.Scheme
import com.dornero.vpcore.route.link.deeplink.UriDeepLink
import timber.log.Timber
import java.net.URLDecoder
import java.nio.charset.StandardCharsets

internal object SecuredWebViewDeepLinkMapper : AuthenticatedUriDeepLinkMapper {
    private val schemes: Array<Scheme> = DeepLinkScheme.externalSchemes()
    private const val linkPath: String = "securedwebview"

    override fun schemes(): Array<Scheme> {
        return schemes
    }

    override fun path(): String {
        return linkPath
    }

    override fun mapToActivityLinks(deepLink: UriDeepLink): Array<ActivityLink<ActivityName>> {
        val url = deepLink
            .pathSegments
            .singleOrNull()
            ?.takeIf(String::isNotEmpty)
            ?.decodedUrl()

        if (url == null) {
            Timber.e(InvalidDeepLinkParameterException(deepLink))
            // Falling back to home still gives the router a destination instead of failing the
            // whole deep link.
            return arrayOf(HomeDestinations())
        }
        // Home comes first, so in the returned order it precedes the web view.
        return arrayOf(HomeDestinations(), PreSecuredWebViewActivityLink(PreSecuredWebViewParameter(url)))
    }

    /**
     * URLDecoder also turns '+' into a space, so a literal plus in the URL has to arrive encoded
     * as %2B.
     */
    private fun String.decodedUrl() =
        URLDecoder.decode(this, StandardCharsets.UTF_8.name())
}
