/*
 * Result of loading sponsorship info: the info on success or the throwable that caused the
 * failure.
 */
package com.garrinia.features.userengagement.sponsorship.presentation

import com.garrinia.features.userengagement.sponsorship.domain.model.SponsorshipInfo

internal sealed class SponsorshipInfoState {
    class Success(val sponsorshipInfo: SponsorshipInfo) : SponsorshipInfoState()
    class Error(val throwable: Throwable) : SponsorshipInfoState()
}
