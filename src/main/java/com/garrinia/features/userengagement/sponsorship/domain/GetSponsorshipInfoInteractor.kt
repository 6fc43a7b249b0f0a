/*
 * Domain entry point for loading sponsorship info; execute hands back the repository's Single as
 * is, adding no threading, caching or error handling.
 */
package com.garrinia.features.userengagement.sponsorship.domain

import com.garrinia.features.userengagement.sponsorship.domain.model.SponsorshipInfo
import com.garrinia.features.userengagement.sponsorship.domain.repository.SponsorshipRepository
import io.reactivex.Single

class GetSponsorshipInfoInteractor(
    private val sponsorshipRepository: SponsorshipRepository
) {
    fun execute(): Single<SponsorshipInfo> {
        return sponsorshipRepository.getSponsorshipInfo()
    }
}
