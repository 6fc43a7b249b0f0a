/*
 * Turns an external "login" deep link into the ordered activity links to open. The accepts
 * override admits only UriDeepLink instances on top of the base check, which lets
 * mapToActivityLinks take that type. If the link has a redirect, login opens with a
 * DeepLinkRedirection; otherwise it opens as the plain LoginLink. The welcome link always comes
 * first in the returned array.
 */
package com.garrinia.features.userengagement.login.ui.route

import com.dornero.router.deeplink.DeepLinkScheme
import com.dornero.router.deeplink.fromUri
import com.dornero.router.deeplink.hasRedirect
import com.dornero.router.deeplink.toUri
import com.dornero.router.features.userengagement.login.LoginActivityLink
import com.dornero.router.features.userengagement.login.LoginLink
import com.dornero.router.features.userengagement.login.LoginRedirection
import com.dornero.router.features.userengagement.welcome.WelcomeActivityLink
import com.dornero.vpcore.route.link.activity.ActivityLink
import com.dornero.vpcore.route.link.activity.ActivityName
import com.dornero.vpcore.route.link.deeplink.UriDeepLink as AppDeepLink
import com.dornero.vpcore.route.link.deeplink.DeepLink
import com.dornero.vpcore.route.link.deeplink.DeepLinkMapper

internal object LoginDeepLinkMapper : DeepLinkMapper<AppDeepLink> {

    override fun schemes() = DeepLinkScheme.externalSchemes()
    override fun path() = "login"

    /**
     * Rejecting non-AppDeepLink links keeps mapToActivityLinks from receiving any other DeepLink
     * type.
     */
    override fun accepts(deepLink: DeepLink): Boolean =
        super.accepts(deepLink) && deepLink is AppDeepLink

    override fun mapToActivityLinks(deepLink: AppDeepLink): Array<ActivityLink<ActivityName>> {
        // With a redirect, the link is turned into a URI and parsed back into a UriDeepLink, and
        // that route becomes the redirection target passed to LoginActivityLink.
        val login = if (deepLink.hasRedirect()) {
            val redirectUri = deepLink.toUri()
            val route = AppDeepLink.fromUri(redirectUri)
            LoginActivityLink(LoginRedirection.DeepLinkRedirection(route))
        } else {
            LoginLink
        }
        // The welcome screen sits below the login screen in the back stack
        return arrayOf(
            WelcomeActivityLink(),
            login
        )
    }
}
