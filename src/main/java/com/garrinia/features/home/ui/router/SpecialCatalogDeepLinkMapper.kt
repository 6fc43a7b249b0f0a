/*
 * Maps an authenticated "specialcatalog" deep link to the same sales-section operation screen as
 * the operation mapper. It turns animation off and also passes the incoming link's URI as the
 * catalog URL.
 */
package com.garrinia.features.home.ui.router

import com.dornero.router.deeplink.AuthenticatedUriDeepLinkMapper
import com.dornero.router.deeplink.DeepLinkScheme
import com.dornero.router.deeplink.InvalidDeepLinkParameterException
import com.dornero.router.features.homeui.homes.HomesActivityLink
import com.dornero.vpcore.route.link.activity.ActivityLink
import com.dornero.vpcore.route.link.activity.ActivityName
import com.dornero.vpcore.route.link.deeplink.UriDeepLink as ParsedDeepLink
import timber.log.Timber

object SpecialCatalogDeepLinkMapper : AuthenticatedUriDeepLinkMapper {

    override fun path() = "specialcatalog"
    override fun schemes() = DeepLinkScheme.externalSchemes()

    override fun mapToActivityLinks(deepLink: ParsedDeepLink): Array<ActivityLink<ActivityName>> {

        val catalogCode = deepLink.pathSegments.firstOrNull()

        val parameter = when {
            // A missing or empty catalog code is logged as an exception rather than thrown. The
            // fallback default parameters then carry no catalog URL either.
            catalogCode.isNullOrEmpty() -> {
                Timber.e(InvalidDeepLinkParameterException(deepLink))
                HomesActivityParameter()
            }
            else -> HomesActivityParameter(
                section = "appvpsales",
                sousNav = "operation",
                op = catalogCode,
                animate = false,
                catalogUrl = deepLink.parameter.uri.toString(),
            )
        }

        return arrayOf(
            HomesActivityLink(parameter),
        )
    }
}
