/*
 * Turns a data-layer validation response into the domain SponsorshipValidationResponse, copying
 * the validity flag and error key field by field; map only delegates to mapToModel.
 */
package com.garrinia.features.userengagement.sponsorship.data.mapper

import com.garrinia.features.userengagement.sponsorship.data.entity.SponsorshipValidationResponseEntity
import com.garrinia.features.userengagement.sponsorship.domain.model.SponsorshipValidationResponse

class SponsorshipValidationMapper {

    fun map(sponsorshipValidationResponseEntity: SponsorshipValidationResponseEntity): SponsorshipValidationResponse {
        return mapToModel(sponsorshipValidationResponseEntity)
    }

    /**
     * A null errorKey on the entity stays null on the model.
     */
    fun mapToModel(sponsorshipValidationResponseEntity: SponsorshipValidationResponseEntity) =
        SponsorshipValidationResponse(
            sponsorshipValidationResponseEntity.isValid,
            sponsorshipValidationResponseEntity.errorKey
        )
}
