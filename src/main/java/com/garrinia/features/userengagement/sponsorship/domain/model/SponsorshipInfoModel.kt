/*
 * Sealed contract whose implementations each expose their content as SponsorshipData.
 */
package com.garrinia.features.userengagement.sponsorship.domain.model

import sponsorship.SponsorshipData

internal sealed interface SponsorshipInfoModel {
    fun getSponsorshipData(): SponsorshipData
}
