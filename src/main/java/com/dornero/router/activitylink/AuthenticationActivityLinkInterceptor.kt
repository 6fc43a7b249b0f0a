package com.dornero.router.activitylink

import com.dornero.router.auth.AuthenticationStatus
import com.dornero.router.features.userengagement.login.LoginActivityLink
import com.dornero.router.features.userengagement.login.LoginRedirection
import com.dornero.vpcore.route.link.activity.ActivityLink
import com.dornero.vpcore.route.link.activity.ActivityName
import com.dornero.vpcore.route.link.activity.ActivityNameMapper
import com.dornero.vpcore.route.link.activity.chain.ActivityLinkInterceptor
import com.dornero.vpcore.route.link.interceptor.Chain

/**
 * Check if the user is authenticated before sending them to links which require authentication.
 * If the user is authenticated, do not interrupt the flow.
 * If the user is not yet authenticated, redirect them to the login page.
 *
 * @param authenticationStatus The component which returns the authentication status of the user.
 */
internal class AuthenticationActivityLinkInterceptor(
    private val authenticationStatus: AuthenticationStatus
) : ActivityLinkInterceptor {
    /**
     * Links that are not AuthenticatedActivityLink pass through even for unauthenticated users.
     * Only those links are checked against the authentication status.
     */
    override fun intercept(
        chain: Chain<ActivityNameMapper<out ActivityName>, ActivityLink<ActivityName>>,
        mapper: ActivityNameMapper<out ActivityName>,
        link: ActivityLink<out ActivityName>
    ): ActivityLink<ActivityName> {
        // The check runs before chain.proceed, so an unauthenticated AuthenticatedActivityLink
        // never reaches the later interceptors. The login link replaces it.
        return if (link is AuthenticatedActivityLink && !authenticationStatus.isAuthenticated())
            // redirect to login, using the authenticated activity link as a redirection activity parameter.
            LoginActivityLink(LoginRedirection.ActivityLinkRedirection(link))
        else
            chain.proceed(mapper, link)
    }
}
