package com.garrinia.vpcore.validation.model.error

/**
 * The server refused the credentials; resultCode tells why and msgKey names the text to show.
 */
open class ValidationException(
    val resultCode: Int,
    val msgKey: String?
) : RuntimeException("Validation failed with result code $resultCode${if (msgKey.isNullOrEmpty()) "" else ": $msgKey"}")
