/*
 * Maps an authenticated "lastcart" deep link on the external schemes to one HomesActivity link
 * that carries a cart id taken from the first path segment.
 */
package com.garrinia.features.home.ui.router

import com.dornero.router.deeplink.AuthenticatedUriDeepLinkMapper
import com.dornero.router.deeplink.DeepLinkScheme
import com.dornero.router.features.homeui.homes.HomesActivityLink
import com.dornero.vpcore.route.link.activity.ActivityLink
import com.dornero.vpcore.route.link.activity.ActivityName
import com.dornero.vpcore.route.link.deeplink.UriDeepLink as ParsedDeepLink

object LastCartDeepLinkMapper : AuthenticatedUriDeepLinkMapper {

    override fun path() = "lastcart"
    override fun schemes() = DeepLinkScheme.externalSchemes()

    override fun mapToActivityLinks(deepLink: ParsedDeepLink): Array<ActivityLink<ActivityName>> {

        // Without a segment the cart id is "-1". Segments after the first are ignored, and the id
        // is passed on as text with no parsing or check.
        val cartId = deepLink.pathSegments.firstOrNull() ?: "-1"

        val parameter = HomesActivityParameter(
            cartId = cartId,
        )

        return arrayOf(
            HomesActivityLink(parameter),
        )
    }
}
