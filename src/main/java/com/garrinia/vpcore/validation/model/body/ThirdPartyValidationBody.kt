package com.garrinia.vpcore.validation.model.body

/**
 * Body of a third-party (social) validation: the provider's user id and token, the provider (1 = Facebook), the
 * device's advertising id, site and partner.
 */
data class ThirdPartyValidationBody(
    val email: String?,
    val socialId: String,
    val socialToken: String,
    val identityProvider: Int,
    val advertisingId: String,
    val siteId: Int,
    val partnerId: Int?
)
