package com.dornero.vpcore.route.link.activity.chain

import com.dornero.vpcore.route.link.activity.ActivityLink
import com.dornero.vpcore.route.link.activity.ActivityName
import com.dornero.vpcore.route.link.activity.ActivityNameMapper
import com.dornero.vpcore.route.link.interceptor.Chain

/**
 * Sees each activity link before its intent is built. It returns the link to open: the one from
 * chain.proceed, or a replacement.
 */
interface ActivityLinkInterceptor {
    fun intercept(
        chain: Chain<ActivityNameMapper<out ActivityName>, ActivityLink<ActivityName>>,
        mapper: ActivityNameMapper<out ActivityName>,
        link: ActivityLink<out ActivityName>
    ): ActivityLink<ActivityName>
}
