/*
 * Builds the app's deep-link Router and converts between scheme types. createRouter wraps the
 * login session in one AuthenticationStatus, which both the deep-link and the activity-link
 * authentication interceptors use. The activity-link interceptor is then wrapped in the open-door
 * interceptor, which reads the feature flag. These are registered with the builder alongside a
 * logging interceptor.
 */
package com.garrinia.features.deeplink

import android.content.Context
import com.dornero.router.activitylink.AuthenticationActivityLinkInterceptor
import com.dornero.router.deeplink.DeepLinkScheme as AppScheme
import com.dornero.router.deeplink.AuthenticationDeepLinkInterceptor
import com.dornero.vpcore.route.Router
import com.dornero.vpcore.route.link.deeplink.Scheme
import com.dornero.vpcore.route.routerBuilder
import com.garrinia.R
import com.garrinia.authentication.LoginSession
import com.garrinia.features.open.doors.OpenDoorActivityLinkInterceptor
import com.garrinia.features.open.doors.OpenDoorFeatureFlagProvider

object DeepLinkRouterFactory {

    @JvmStatic
    fun toDeepLinkScheme(scheme: Scheme): DeepLinkScheme = DeepLinkScheme(scheme.value)

    @JvmStatic
    fun createRouter(loginStatusProvider: LoginSession, openDoorFeatureFlagProvider: OpenDoorFeatureFlagProvider): Router {
        // One status object is shared, so both interceptors read the same live login state.
        val authenticationStatus = LoginAuthenticationStatus(loginStatusProvider)
        val deepLinkInterceptor = AuthenticationDeepLinkInterceptor(authenticationStatus)
        val activityLinkInterceptor = AuthenticationActivityLinkInterceptor(authenticationStatus)

        // The flag is passed as a method reference, so it is read each time the interceptor asks,
        // not once here.
        val openDoorInterceptor = OpenDoorActivityLinkInterceptor(
            activityLinkInterceptor,
            openDoorFeatureFlagProvider::isEnabled
        )

        // The activity-link authentication interceptor is not added directly. It is reached only
        // through openDoorInterceptor. Two deep-link interceptors are added: authentication first,
        // then logging.
        return routerBuilder().addDeepLinkInterceptor(deepLinkInterceptor).addDeepLinkInterceptor(LoggingDeepLinkInterceptor()).addActivityLinkInterceptor(openDoorInterceptor).build()
    }

    /**
     * Fetch the deep link scheme set with [R.string.deep_link_scheme].
     */
    @JvmStatic
    fun getDeepLinkScheme(context: Context): Scheme {
        // The scheme comes from a string resource, so it can vary by build or configuration
        // without code changes.
        return AppScheme.fromValue(context.getString(R.string.deep_link_scheme))
    }
}
