package com.dornero.vpcore.route.link.deeplink

/**
 * Thrown by Router.navigate when no registered DeepLinkMapper accepts the link.
 */
class NoDeepLinkMapperException(deepLink: DeepLink) :
    IllegalArgumentException("No DeepLinkMapper accepts $deepLink")
