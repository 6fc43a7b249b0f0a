/*
 * Builds the request bodies sent for login validation from the login information plus the
 * advertising id fetched beforehand by the validation strategies.
 */
package com.garrinia.vpcore.validation

import com.garrinia.vpcore.validation.model.UserLoginInformation
import com.garrinia.vpcore.validation.model.body.DefaultValidationBody
import com.garrinia.vpcore.validation.model.body.ThirdPartyValidationBody

/**
 * The login token is sent as authInfo in the default body.
 */
internal fun UserLoginInformation.toDefaultValidationBody(advertisingId: String) =
    DefaultValidationBody(
        email = this.email,
        password = this.password,
        advertisingId = advertisingId,
        siteId = this.siteId,
        authInfo = this.token,
        partnerId = this.partnerId
    )

/**
 * A null userId or token is sent as the literal "undefined" rather than null, and identityProvider
 * is always 1.
 */
internal fun UserLoginInformation.toThirdPartyValidationBody(advertisingId: String) =
    ThirdPartyValidationBody(
        email = this.email,
        socialId = userId ?: "undefined",
        socialToken = token ?: "undefined",
        identityProvider = 1,
        advertisingId = advertisingId,
        siteId = this.siteId,
        partnerId = this.partnerId
    )
