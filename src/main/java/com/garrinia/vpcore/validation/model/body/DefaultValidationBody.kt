package com.garrinia.vpcore.validation.model.body

/**
 * Body of a site-account validation: credentials, the device's advertising id, site and partner.
 */
data class DefaultValidationBody(
    val email: String?,
    val password: String?,
    val advertisingId: String,
    val siteId: Int,
    val authInfo: String?,
    val partnerId: Int?
)
