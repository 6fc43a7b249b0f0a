/*
 * Turns an authenticated "home" deep link on the external schemes into a single HomesActivity link
 * whose base comes from the link's first path segment.
 */
package com.garrinia.features.home.ui.router

import com.dornero.router.deeplink.AuthenticatedUriDeepLinkMapper
import com.dornero.router.deeplink.DeepLinkScheme
import com.dornero.router.features.homeui.homes.HomesActivityLink
import com.dornero.vpcore.route.link.activity.ActivityLink
import com.dornero.vpcore.route.link.activity.ActivityName
import com.dornero.vpcore.route.link.deeplink.UriDeepLink as ParsedDeepLink

object HomeDeepLinkMapper : AuthenticatedUriDeepLinkMapper {

    override fun path() = "home"
    override fun schemes() = DeepLinkScheme.externalSchemes()

    override fun mapToActivityLinks(deepLink: ParsedDeepLink): Array<ActivityLink<ActivityName>> {

        // With no path segment the base falls back to "1". Segments "5" and "x" give base "5", and
        // the rest are ignored.
        val baseBase = deepLink.pathSegments.firstOrNull() ?: "1"

        val parameter = HomesActivityParameter(
            base = baseBase,
        )

        return arrayOf(
            HomesActivityLink(parameter),
        )
    }
}
