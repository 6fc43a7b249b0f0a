package com.garrinia.features.home.ui.router

import com.dornero.router.deeplink.AuthenticatedUriDeepLinkMapper
import com.dornero.router.deeplink.DeepLinkScheme
import com.dornero.router.features.homeui.homes.HomesActivityLink
import com.dornero.router.features.homeui.homes.HomesActivityParameter
import com.dornero.vpcore.route.link.activity.ActivityLink
import com.dornero.vpcore.route.link.activity.ActivityName
import com.dornero.vpcore.route.link.deeplink.ParsedDeepLink

object SpecialHomeDeepLinkMapper : AuthenticatedUriDeepLinkMapper {

    override val name = "specialhome"
    override val schemes = DeepLinkScheme.externalSchemes()

    override fun createLinks(deepLink: ParsedDeepLink): Array<ActivityLink<ActivityName>> {

        // A missing section segment falls back to "1".
        val sectionId = deepLink.parameters.firstOrNull() ?: "1"

        // sousNav takes the mapper name "specialhome", so renaming name also changes the sousNav
        // value passed to HomesActivity.
        val parameter = HomesActivityParameter(
            base = sectionId,
            sousNav = name,
        )

        return arrayOf(
            HomesActivityLink(parameter),
        )
    }
}
