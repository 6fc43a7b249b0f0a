/*
 * Accepts only URI deep links on the external schemes with the path "webview". The URL comes from
 * the single path segment and opens over the home screen.
 */
package com.garrinia.features.shared.webview.route

import com.dornero.router.deeplink.DeepLinkScheme
import com.dornero.router.deeplink.InvalidDeepLinkParameterException
import com.dornero.router.features.homeui.homes.HomesActivityLink as HomeDestinations
import com.dornero.vpcore.route.link.activity.ActivityLink
import com.dornero.vpcore.route.link.activity.ActivityName
import com.dornero.vpcore.route.link.deeplink.DeepLink
import com.dornero.vpcore.route.link.deeplink.DeepLinkMapper
import com.dornero.vpcore.route.link.deeplink.UriDeepLink
import timber.log.Timber
import java.net.URLDecoder
import java.nio.charset.StandardCharsets

/**
 * Maps appvp://webview/<encoded url> to the page over the home, as the secured web view's link
 * does; without a URL the home alone opens.
 */
object WebviewDeepLinkRoute : DeepLinkMapper<UriDeepLink> {

    override fun path() = "webview"

    override fun schemes() = DeepLinkScheme.externalSchemes()

    /**
     * Only UriDeepLink passes, so mapToActivityLinks can read its path segments.
     */
    override fun accepts(deepLink: DeepLink) = super.accepts(deepLink) && deepLink is UriDeepLink

    override fun mapToActivityLinks(deepLink: UriDeepLink): Array<ActivityLink<ActivityName>> {
        // Exactly one non-empty segment is required, and it is URL-decoded as UTF-8. For example,
        // a%2Fb becomes a/b. No segment, two segments or an empty one give null.
        val url = deepLink.pathSegments.singleOrNull()?.takeIf(String::isNotEmpty)
            ?.let { URLDecoder.decode(it, StandardCharsets.UTF_8.name()) }
        if (url == null) {
            // The bad link is logged, and the user still lands on the home screen.
            Timber.e(InvalidDeepLinkParameterException(deepLink))
            return arrayOf(HomeDestinations())
        }
        // The home screen goes first, so back from the page returns to it.
        return arrayOf(HomeDestinations(), WebviewRoute(url))
    }
}
