/*
 * Converts a data-layer sponsorship info entity into the domain SponsorshipInfo by passing its
 * code and share link in that order; map simply delegates to mapToModel.
 */
package com.garrinia.features.userengagement.sponsorship.data.mapper

import com.garrinia.features.userengagement.sponsorship.data.entity.SponsorshipInfoEntity
import com.garrinia.features.userengagement.sponsorship.domain.model.SponsorshipInfo

class SponsorshipInfoMapper {

    fun map(sponsorshipInfoEntity: SponsorshipInfoEntity): SponsorshipInfo {
        return mapToModel(sponsorshipInfoEntity)
    }

    fun mapToModel(sponsorshipInfoEntity: SponsorshipInfoEntity) =
        SponsorshipInfo(
            sponsorshipInfoEntity.code,
            sponsorshipInfoEntity.shareLink
        )
}
