/*
 * Runtime exception for third-party sign-in failures, holding a failure type and optional message
 * key.
 */
package com.garrinia.vpcore.validation.model.error

/**
 * Message is the type name, e.g. "THIRD_PARTY_AUTH_FAILURE: expired" for msgKey "expired", or just
 * the name when msgKey is null or empty.
 */
class ThirdPartyAuthenticationException(
    val type: Type,
    val msgKey: String?
) : RuntimeException("${type.name}${if (msgKey.isNullOrEmpty()) "" else ": $msgKey"}") {

    enum class Type {
        THIRD_PARTY_AUTH_FAILURE,
        VP_ACCOUNT_EXISTS_NO_ASSOCIATION_WITH_THIRD_PARTY,
        VP_ACCOUNT_NOT_EXISTS_NO_ASSOCIATION_WITH_THIRD_PARTY
    }
}
