package com.dornero.vpcore.route.link.deeplink

import com.dornero.vpcore.route.link.activity.ActivityLink
import com.dornero.vpcore.route.link.activity.ActivityName

/**
 * Turns the deep links it accepts into the activity links to start, the last one on top.
 */
interface DeepLinkMapper<out T : DeepLink> {
    /**
     * By default a link is accepted when its scheme is one of schemes() and its path is path().
     */
    fun accepts(deepLink: DeepLink): Boolean =
        schemes().contains(deepLink.scheme) && path().equals(deepLink.path, ignoreCase = true)

    fun path(): String

    fun schemes(): Array<Scheme>

    fun mapToActivityLinks(deepLink: @UnsafeVariance T): Array<ActivityLink<ActivityName>>
}
