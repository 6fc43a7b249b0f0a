package com.dornero.features.postsales.personal.data.route

import com.dornero.router.deeplink.AuthenticatedUriDeepLinkMapper
import com.dornero.router.deeplink.DeepLinkScheme
import com.dornero.router.features.homeui.homes.HomesActivityLink as HomeDestinations
import com.dornero.vpcore.route.link.activity.ActivityLink
import com.dornero.vpcore.route.link.activity.ActivityName
import com.dornero.vpcore.route.link.deeplink.UriDeepLink

/**
 * Maps appvp://personaldata to the member's personal data over the home; a visitor goes through
 * the login first (AuthenticationDeepLinkInterceptor).
 */
object PersonalDataLinkRouter : AuthenticatedUriDeepLinkMapper {

    override fun path() = "personaldata"

    override fun schemes() = DeepLinkScheme.externalSchemes()

    override fun mapToActivityLinks(deepLink: UriDeepLink) =
        arrayOf<ActivityLink<ActivityName>>(HomeDestinations(), GdprActivityLink)
}
