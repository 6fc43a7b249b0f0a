package com.garrinia.features.purchase.route

import com.dornero.router.deeplink.AuthenticatedUriDeepLinkMapper
import com.dornero.router.deeplink.DeepLinkScheme
import com.dornero.router.features.homeui.homes.HomesActivityLink as HomeDestinations
import com.dornero.vpcore.route.link.activity.ActivityLink
import com.dornero.vpcore.route.link.activity.ActivityName
import com.dornero.vpcore.route.link.deeplink.UriDeepLink

/**
 * Maps appvp://purchase to PurchaseRoute over the home.
 */
object PurchaseDeepLinkRoute : AuthenticatedUriDeepLinkMapper {

    override fun path() = "purchase"

    override fun schemes() = DeepLinkScheme.externalSchemes()

    override fun mapToActivityLinks(deepLink: UriDeepLink) = arrayOf<ActivityLink<ActivityName>>(HomeDestinations(), PurchaseRoute)
}
