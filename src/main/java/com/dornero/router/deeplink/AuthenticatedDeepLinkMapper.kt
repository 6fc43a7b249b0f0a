package com.dornero.router.deeplink

import com.dornero.vpcore.route.link.deeplink.DeepLink
import com.dornero.vpcore.route.link.deeplink.DeepLinkMapper

/**
 * All deepLinkMappers that manage links behind authentication should implement this interface
 */
interface AuthenticatedDeepLinkMapper<out T : DeepLink> : DeepLinkMapper<T>
