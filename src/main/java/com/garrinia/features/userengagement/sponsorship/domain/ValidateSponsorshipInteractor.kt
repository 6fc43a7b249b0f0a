package com.garrinia.features.userengagement.sponsorship.domain

import com.garrinia.features.userengagement.sponsorship.domain.model.SponsorshipValidationResponse
import com.garrinia.features.userengagement.sponsorship.domain.repository.SponsorshipValidationRepository
import io.reactivex.h

class ValidateSponsorshipInteractor(
    private val sponsorshipValidationRepository: SponsorshipValidationRepository
) {
    /**
     * The code is passed on untouched, with no trimming, case change or empty-string check here.
     */
    fun execute(sponsorshipCode: String): h<SponsorshipValidationResponse> {
        return sponsorshipValidationRepository.validate(sponsorshipCode)
    }
}
