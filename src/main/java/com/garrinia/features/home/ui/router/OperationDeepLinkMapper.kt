/*
 * Maps an authenticated "operation" deep link to one HomesActivity link that opens the
 * "appvpsales" section on the operation sub-navigation. When no operation id is given, it instead
 * builds a HomesActivityParameter with only default values.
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

object OperationDeepLinkMapper : AuthenticatedUriDeepLinkMapper {

    override fun path() = "operation"
    override fun schemes() = DeepLinkScheme.externalSchemes()

    override fun mapToActivityLinks(deepLink: ParsedDeepLink): Array<ActivityLink<ActivityName>> {

        val operationId = deepLink.pathSegments.firstOrNull()
        // A trailing "all" segment, in any case, sets the flag
        val animate = "all".equals(deepLink.pathSegments.lastOrNull(), ignoreCase = true)

        val parameter = when {
            // A missing or empty id is logged as an InvalidDeepLinkParameterException rather than
            // thrown, so the link still opens HomesActivity, with default parameters.
            operationId.isNullOrEmpty() -> {
                Timber.e(InvalidDeepLinkParameterException(deepLink))
                HomesActivityParameter()
            }
            else -> HomesActivityParameter(
                section = "appvpsales",
                sousNav = "operation",
                op = operationId,
                animate = animate
            )
        }

        return arrayOf(
            HomesActivityLink(parameter),
        )
    }
}
