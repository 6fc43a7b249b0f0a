package com.dornero.router.activitylink

import com.dornero.vpcore.route.link.activity.ActivityLink
import com.dornero.vpcore.route.link.activity.ActivityName

/**
 * All activity links leading to screens behind authentication should implement this interface:
 * AuthenticationActivityLinkInterceptor sends a logged-out member to the login page instead.
 */
interface AuthenticatedActivityLink<out T : ActivityName> : ActivityLink<T>
