/*
 * Domain entry point for checking a sponsorship code: execute forwards the code unchanged to the
 * validation repository and returns its Single, adding no trimming, threading or error handling.
 */
package com.garrinia.features.userengagement.sponsorship.domain

import com.garrinia.features.userengagement.sponsorship.domain.model.SponsorshipValidationResponse
import com.garrinia.features.userengagement.sponsorship.domain.repository.SponsorshipValidationRepository
import io.reactivex.Single

class ValidateSponsorshipInteractor(
    private val sponsorshipValidationRepository: SponsorshipValidationRepository
) {
    fun execute(sponsorshipCode: String): Single<SponsorshipValidationResponse> {
        return sponsorshipValidationRepository.validate(sponsorshipCode)
    }
}
