/*
 * Declares a single check of a sponsorship code, whose answer arrives once as a Single of the
 * validation response.
 */
package com.garrinia.features.userengagement.sponsorship.domain.repository

import com.garrinia.features.userengagement.sponsorship.domain.model.SponsorshipValidationResponse
import io.reactivex.Single

/**
 * Checks a sponsor's code.
 */
interface SponsorshipValidationRepository {
    fun validate(sponsorshipCode: String): Single<SponsorshipValidationResponse>
}
