/*
 * Maps an authenticated "sousnav" deep link to a HomesActivity link on a sub-navigation. The
 * section is read from the first path segment and the sub-navigation id from the second.
 */
package com.garrinia.features.home.ui.router

import com.dornero.router.deeplink.AuthenticatedUriDeepLinkMapper
import com.dornero.router.deeplink.DeepLinkScheme
import com.dornero.router.features.homeui.homes.HomesActivityLink
import com.dornero.vpcore.route.link.activity.ActivityLink
import com.dornero.vpcore.route.link.activity.ActivityName
import com.dornero.vpcore.route.link.deeplink.UriDeepLink as ParsedDeepLink

object SousNavDeepLinkMapper : AuthenticatedUriDeepLinkMapper {

    override fun path() = "sousnav"
    override fun schemes() = DeepLinkScheme.externalSchemes()

    override fun mapToActivityLinks(deepLink: ParsedDeepLink): Array<ActivityLink<ActivityName>> {

        val sectionId = deepLink.pathSegments.firstOrNull() ?: "1"
        // The two fall back independently: ["4"] gives base "4" and sousNavId "-1", and no
        // segments give "1" and "-1". Segments after the second are ignored.
        val sousnavId = deepLink.pathSegments.getOrNull(1) ?: "-1"

        val parameter = HomesActivityParameter(
            base = sectionId,
            sousNav = "sousnav",
            sousNavId = sousnavId,
        )

        return arrayOf(
            HomesActivityLink(parameter),
        )
    }
}
