package com.dornero.router.deeplink

import com.dornero.vpcore.route.link.deeplink.DeepLink

/**
 * Throw this exception when a DeepLink lacks required parameters.
 *
 * @param deepLink The deep link which lacks parameters.
 * @param message The error message to throw.
 */
class InvalidDeepLinkParameterException(deepLink: DeepLink, message: String = "")
    : IllegalArgumentException("$deepLink lacks parameters. Message: $message")
