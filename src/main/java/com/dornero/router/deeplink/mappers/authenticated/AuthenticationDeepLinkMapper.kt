/*
 * Maps the internal authentication deep link, which the deep-link interceptor creates for
 * unauthenticated users, to the login screen.
 */
package com.dornero.router.deeplink.mappers.authenticated

import com.dornero.router.deeplink.DeepLinkScheme
import com.dornero.router.features.userengagement.login.LoginActivityLink
import com.dornero.router.features.userengagement.login.LoginRedirection
import com.dornero.vpcore.route.link.activity.ActivityLink
import com.dornero.vpcore.route.link.activity.ActivityName
import com.dornero.vpcore.route.link.deeplink.DeepLink
import com.dornero.vpcore.route.link.deeplink.DeepLinkMapper
import com.dornero.vpcore.route.link.deeplink.Scheme

object AuthenticationDeepLinkMapper : DeepLinkMapper<AuthenticationDeepLink> {
    private val SCHEMES = arrayOf<Scheme>(DeepLinkScheme.Internal)

    const val PATH = "authentication"

    /**
     * Besides the inherited check, only AuthenticationDeepLink instances pass, so
     * mapToActivityLinks can read their parameter.
     */
    override fun accepts(deepLink: DeepLink) =
            super.accepts(deepLink) && deepLink is AuthenticationDeepLink

    override fun path() = PATH

    override fun schemes() = SCHEMES

    /**
     * Yields exactly one LoginActivityLink, with the wrapped link that required authentication as
     * its deep-link redirection.
     */
    override fun mapToActivityLinks(deepLink: AuthenticationDeepLink) = arrayOf<ActivityLink<ActivityName>>(
            LoginActivityLink(LoginRedirection.DeepLinkRedirection(
                    deepLink = deepLink.parameter.deepLink
            ))
    )
}
