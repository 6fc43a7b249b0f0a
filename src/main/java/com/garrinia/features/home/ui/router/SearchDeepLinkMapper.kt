/*
 * Maps an authenticated "search" deep link to a HomesActivity link that opens the search
 * sub-navigation, with the query taken from the first path segment.
 */
package com.garrinia.features.home.ui.router

import com.dornero.router.deeplink.AuthenticatedUriDeepLinkMapper
import com.dornero.router.deeplink.DeepLinkScheme
import com.dornero.router.features.homeui.homes.HomesActivityLink
import com.dornero.vpcore.route.link.activity.ActivityLink
import com.dornero.vpcore.route.link.activity.ActivityName
import com.dornero.vpcore.route.link.deeplink.UriDeepLink as ParsedDeepLink

object SearchDeepLinkMapper : AuthenticatedUriDeepLinkMapper {

    override fun path() = "search"
    override fun schemes() = DeepLinkScheme.externalSchemes()

    override fun mapToActivityLinks(deepLink: ParsedDeepLink): Array<ActivityLink<ActivityName>> {

        val query = deepLink.pathSegments.firstOrNull()

        val parameter = HomesActivityParameter(
            sousNav = "search",
            query = query ?: "",
        )

        return arrayOf(
            HomesActivityLink(parameter),
        )
    }
}
