/*
 * Maps an authenticated "specialhome" deep link to a HomesActivity link whose base is the first
 * path segment and whose sub-navigation value is the mapper's own path.
 */
package com.garrinia.features.home.ui.router

import com.dornero.router.deeplink.AuthenticatedUriDeepLinkMapper
import com.dornero.router.deeplink.DeepLinkScheme
import com.dornero.router.features.homeui.homes.HomesActivityLink
import com.dornero.vpcore.route.link.activity.ActivityLink
import com.dornero.vpcore.route.link.activity.ActivityName
import com.dornero.vpcore.route.link.deeplink.UriDeepLink as ParsedDeepLink

object SpecialHomeDeepLinkMapper : AuthenticatedUriDeepLinkMapper {

    override fun path() = "specialhome"
    override fun schemes() = DeepLinkScheme.externalSchemes()

    override fun mapToActivityLinks(deepLink: ParsedDeepLink): Array<ActivityLink<ActivityName>> {

        // With no segment the base falls back to "1", as in the home and sousnav mappers, and any
        // later segments are ignored.
        val sectionId = deepLink.pathSegments.firstOrNull() ?: "1"

        // sousNav takes the mapper path "specialhome", so renaming path also changes the sousNav
        // value passed to HomesActivity.
        val parameter = HomesActivityParameter(
            base = sectionId,
            sousNav = path(),
        )

        return arrayOf(
            HomesActivityLink(parameter),
        )
    }
}
