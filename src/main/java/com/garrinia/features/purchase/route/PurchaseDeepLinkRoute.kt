/*
 * A single mapper answers two paths: its own through the superclass's accepts, and the cart path
 * through its own check. Both map to the same pair, the home then PurchaseRoute, whatever else the
 * link carries.
 */
package com.garrinia.features.purchase.route

import com.dornero.router.deeplink.AuthenticatedUriDeepLinkMapper
import com.dornero.router.deeplink.DeepLinkScheme
import com.dornero.router.features.homeui.homes.HomesActivityLink as HomeDestinations
import com.dornero.vpcore.route.link.activity.ActivityLink
import com.dornero.vpcore.route.link.activity.ActivityName
import com.dornero.vpcore.route.link.deeplink.DeepLink
import com.dornero.vpcore.route.link.deeplink.UriDeepLink

/**
 * Maps appvp://purchase, and the app's cart link appvp://cart (the home's cart button, the order pipe's intents), to
 * PurchaseRoute over the home.
 */
object PurchaseDeepLinkRoute : AuthenticatedUriDeepLinkMapper {

    override fun path() = "purchase"

    /**
     * The cart case needs a URI link with one of the external schemes and a path equal to cart in
     * any case, so Cart or CART also match.
     */
    override fun accepts(deepLink: DeepLink): Boolean =
        super.accepts(deepLink) || (deepLink is UriDeepLink && schemes().contains(deepLink.scheme) && CART.equals(deepLink.path, ignoreCase = true))

    override fun schemes() = DeepLinkScheme.externalSchemes()

    override fun mapToActivityLinks(deepLink: UriDeepLink) = arrayOf<ActivityLink<ActivityName>>(HomeDestinations(), PurchaseRoute)

    private const val CART = "cart"
}
