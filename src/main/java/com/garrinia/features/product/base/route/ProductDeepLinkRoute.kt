/*
 * Two deep-link mappers share one parsing rule: ProductDeepLinkRoute turns the link's path
 * segments into two ints, and ProductAltDeepLinkRoute hands its links to it under another path.
 * Both answer with the home first, so the product page opens above it, or with the home alone.
 */
package com.garrinia.features.product.base.route

import com.dornero.router.deeplink.AuthenticatedUriDeepLinkMapper
import com.dornero.router.deeplink.DeepLinkScheme
import com.dornero.router.deeplink.InvalidDeepLinkParameterException
import com.dornero.router.features.homeui.homes.HomesActivityLink as HomeDestinations
import com.dornero.vpcore.route.link.activity.ActivityLink
import com.dornero.vpcore.route.link.activity.ActivityName
import com.dornero.vpcore.route.link.deeplink.UriDeepLink
import timber.log.Timber

/**
 * Maps appvp://product/<operationId>/<productFamilyId> to the product page over the home; a link
 * without both ids opens the home alone.
 */
object ProductDeepLinkRoute : AuthenticatedUriDeepLinkMapper {

    override fun path() = "product"

    override fun schemes() = DeepLinkScheme.externalSchemes()

    override fun mapToActivityLinks(deepLink: UriDeepLink): Array<ActivityLink<ActivityName>> {
        // Segments that are not integers are dropped here, so the size check below catches them:
        // for segments 12 and ab, ids is [12].
        val ids = deepLink.pathSegments.mapNotNull(String::toIntOrNull)
        // Exactly two segments, both integers: 12/34 gives operationId 12 and productFamilyId 34,
        // while 12 alone or 12/34/56 logs the error and opens the home only.
        if (ids.size != 2 || ids.size != deepLink.pathSegments.size) {
            Timber.e(InvalidDeepLinkParameterException(deepLink))
            return arrayOf(HomeDestinations())
        }
        return arrayOf(HomeDestinations(), ProductRoute(operationId = ids[0], productFamilyId = ids[1]))
    }
}

/**
 * The same product link under the page's other name, appvp://productdetail/<operationId>/<productFamilyId>.
 */
object ProductAltDeepLinkRoute : AuthenticatedUriDeepLinkMapper {

    override fun path() = "productdetail"

    override fun schemes() = DeepLinkScheme.externalSchemes()

    override fun mapToActivityLinks(deepLink: UriDeepLink) = ProductDeepLinkRoute.mapToActivityLinks(deepLink)
}
