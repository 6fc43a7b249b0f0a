package com.garrinia.vpcore.validation.model.error

/**
 * The account for this email is not activated yet (result codes 5 and 6).
 */
class AccountActivationException(
    resultCode: Int,
    msgKey: String?,
    val email: String
) : ValidationException(resultCode, msgKey)
