package com.dornero.router.features.postsales.vouchers

import com.dornero.router.activitylink.AuthenticatedActivityLink
import com.dornero.vpcore.route.link.ParcelableParameter
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * Opens the member's vouchers and promotions (the member profile's "vouchers" entry); the page
 * needs a logged-in member.
 */
@Parcelize
data object VouchersPage : AuthenticatedActivityLink<VouchersActivityName> {

    @IgnoredOnParcel
    override val activityName = VouchersActivityName.Vouchers

    @IgnoredOnParcel
    override val parameter: ParcelableParameter? = null
}
