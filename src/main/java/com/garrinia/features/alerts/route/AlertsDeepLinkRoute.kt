/*
 * Matches deep links with the path alerts on the external schemes and always answers with the same
 * activity links, taking nothing from the link's query or parameters.
 */
package com.garrinia.features.alerts.route

import com.dornero.router.deeplink.AuthenticatedUriDeepLinkMapper
import com.dornero.router.deeplink.DeepLinkScheme
import com.dornero.router.features.homeui.homes.HomesActivityLink as HomeDestinations
import com.dornero.vpcore.route.link.activity.ActivityLink
import com.dornero.vpcore.route.link.activity.ActivityName
import com.dornero.vpcore.route.link.deeplink.UriDeepLink

/**
 * Maps appvp://alerts to AlertsRoute over the home.
 */
object AlertsDeepLinkRoute : AuthenticatedUriDeepLinkMapper {

    override fun path() = "alerts"

    override fun schemes() = DeepLinkScheme.externalSchemes()

    /**
     * Order matters: the home comes first and AlertsRoute last, so the alerts screen is the one on
     * top.
     */
    override fun mapToActivityLinks(deepLink: UriDeepLink) = arrayOf<ActivityLink<ActivityName>>(HomeDestinations(), AlertsRoute)
}
