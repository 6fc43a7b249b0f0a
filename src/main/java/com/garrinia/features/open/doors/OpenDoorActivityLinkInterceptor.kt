package com.garrinia.features.open.doors

import com.dornero.vpcore.route.link.activity.ActivityLink
import com.dornero.vpcore.route.link.activity.ActivityName
import com.dornero.vpcore.route.link.activity.ActivityNameMapper
import com.dornero.vpcore.route.link.activity.chain.ActivityLinkInterceptor
import com.dornero.vpcore.route.link.interceptor.Chain

/**
 * Without the open-door journey every screen is reached by a logged-in member, so links pass as they are; with
 * it, visitors roam the app and [authenticationInterceptor] sends them to the login for the links that need a
 * member.
 */
class OpenDoorActivityLinkInterceptor(
    private val authenticationInterceptor: ActivityLinkInterceptor,
    private val isOpenDoorEnabled: () -> Boolean
) : ActivityLinkInterceptor {

    override fun intercept(
        chain: Chain<ActivityNameMapper<out ActivityName>, ActivityLink<ActivityName>>,
        mapper: ActivityNameMapper<out ActivityName>,
        link: ActivityLink<out ActivityName>
    ): ActivityLink<ActivityName> =
        if (isOpenDoorEnabled()) {
            authenticationInterceptor.intercept(chain, mapper, link)
        } else {
            chain.proceed(mapper, link)
        }
}
