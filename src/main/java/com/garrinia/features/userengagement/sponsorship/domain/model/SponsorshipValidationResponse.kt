/*
 * Domain result of validating a sponsorship code; errorKey may be null.
 */
package com.garrinia.features.userengagement.sponsorship.domain.model

data class SponsorshipValidationResponse(
    val isValid: Boolean,
    val errorKey: String?
)
