package com.garrinia.features.userengagement.sponsorship.domain.repository

import com.garrinia.features.userengagement.sponsorship.domain.model.Godchild
import com.garrinia.features.userengagement.sponsorship.domain.model.SponsorshipInfo
import io.reactivex.Single

/**
 * The logged-in member's sponsorship: its code and link, and the members it sponsored.
 */
interface SponsorshipRepository {
    fun getSponsorshipInfo(): Single<SponsorshipInfo>

    fun getGodchildList(): Single<List<Godchild>>
}
