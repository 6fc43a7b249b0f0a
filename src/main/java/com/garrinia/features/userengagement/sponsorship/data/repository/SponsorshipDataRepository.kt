package com.garrinia.features.userengagement.sponsorship.data.repository

import android.net.Uri
import com.garrinia.features.userengagement.sponsorship.data.entity.SponsorshipInfoEntity
import com.garrinia.features.userengagement.sponsorship.data.mapper.GodchildMapper
import com.garrinia.features.userengagement.sponsorship.data.mapper.SponsorshipInfoMapper
import com.garrinia.features.userengagement.sponsorship.data.remote.service.SponsorshipService
import com.garrinia.features.userengagement.sponsorship.domain.model.Godchild
import com.garrinia.features.userengagement.sponsorship.domain.model.SponsorshipInfo
import com.garrinia.features.userengagement.sponsorship.domain.repository.SponsorshipRepository
import io.reactivex.Single

/**
 * [SponsorshipRepository] over [SponsorshipService] (signed for the member): the campaign gives the
 * member's share link, whose last path segment is the member's sponsorship code; the member's
 * sponsors list gives the godchildren (none when the answer holds no list).
 */
internal class SponsorshipDataRepository(
    private val service: SponsorshipService,
    private val campaignName: String,
    private val sponsorshipInfoMapper: SponsorshipInfoMapper = SponsorshipInfoMapper(),
    private val godchildMapper: GodchildMapper = GodchildMapper()
) : SponsorshipRepository {

    override fun getSponsorshipInfo(): Single<SponsorshipInfo> =
        service.getCampaign(campaignName)
            .map { SponsorshipInfoEntity(Uri.parse(it.shareLink).lastPathSegment.orEmpty(), it.shareLink) }
            .map(sponsorshipInfoMapper::map)

    override fun getGodchildList(): Single<List<Godchild>> =
        service.getUserSponsors()
            .map { godchildMapper.mapList(it.godchildren.orEmpty()) }
}
