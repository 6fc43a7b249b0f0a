/*
 * Domain entry point for fetching the godchild list; execute returns the repository's Single
 * unchanged, so threading and error handling are left to the caller.
 */
package com.garrinia.features.userengagement.sponsorship.domain

import com.garrinia.features.userengagement.sponsorship.domain.model.Godchild
import com.garrinia.features.userengagement.sponsorship.domain.repository.SponsorshipRepository
import io.reactivex.Single

class GetGodchildListInteractor(private val sponsorshipRepository: SponsorshipRepository) {
    fun execute(): Single<List<Godchild>> = sponsorshipRepository.getGodchildList()
}
