package com.dornero.router.features.account

import com.dornero.router.activitylink.AuthenticatedActivityLink
import com.dornero.vpcore.route.link.ParcelableParameter
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * Opens the member's account page [activityName] (carried as the link's parameter too); a logged-out
 * member goes through the login first.
 */
@Parcelize
data class MyAccountPage(override val activityName: MyAccountPageType) : AuthenticatedActivityLink<MyAccountPageType> {

    @IgnoredOnParcel
    override val parameter: ParcelableParameter
        get() = activityName
}
