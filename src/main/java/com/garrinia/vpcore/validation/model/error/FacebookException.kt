package com.garrinia.vpcore.validation.model.error

/**
 * A Facebook sign-in the server refused.
 */
class FacebookException(
    val facebookExceptionType: FacebookExceptionType,
    val msgKey: String?
) : RuntimeException("${facebookExceptionType.name}${if (msgKey.isNullOrEmpty()) "" else ": $msgKey"}")
