package com.dornero.router.features.userengagement.sponsorship

import com.dornero.router.activitylink.AuthenticatedActivityLink
import com.dornero.vpcore.route.link.ParcelableParameter
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * Opens the member's sponsorship page (the member profile's and the vouchers' sponsorship entries);
 * the page needs a logged-in member.
 */
@Parcelize
data class SponsorshipPage(
    override val parameter: ParcelableParameter?
) : AuthenticatedActivityLink<SponsorshipActivityName> {

    @IgnoredOnParcel
    override val activityName = SponsorshipActivityName.Sponsorship
}
