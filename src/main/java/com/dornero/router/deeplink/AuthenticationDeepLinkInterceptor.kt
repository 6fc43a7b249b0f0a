package com.dornero.router.deeplink

import com.dornero.router.auth.AuthenticationStatus
import com.dornero.router.deeplink.mappers.authenticated.AuthenticationDeepLink
import com.dornero.vpcore.route.link.deeplink.DeepLink
import com.dornero.vpcore.route.link.deeplink.DeepLinkMapper
import com.dornero.vpcore.route.link.deeplink.chain.DeepLinkInterceptor
import com.dornero.vpcore.route.link.interceptor.Chain

/**
 * Check if the user is authenticated before sending them to an AuthenticatedDeepLinkMapper
 * If the user is authenticated, do not interrupt the flow.
 * If the user is not yet authenticated, redirect them to the login page.
 *
 * @param authenticationStatus The component which returns the authentication status of the user.
 */
class AuthenticationDeepLinkInterceptor(
    private val authenticationStatus: AuthenticationStatus
) : DeepLinkInterceptor {

    /**
     * The decision depends on the mapper, not on the link. Any link routed to an
     * AuthenticatedDeepLinkMapper needs an authenticated user.
     */
    override fun intercept(chain: Chain<DeepLinkMapper<out DeepLink>, DeepLink>, mapper: DeepLinkMapper<out DeepLink>, link: DeepLink): DeepLink =
            if (mapper is AuthenticatedDeepLinkMapper<*> && !authenticationStatus.isAuthenticated()) {
                // A replacement link is returned instead of proceeding, so the authenticated
                // mapper is never reached. The original link travels inside it.
                AuthenticationDeepLink(link)
            } else {
                chain.proceed(mapper, link)
            }
}
