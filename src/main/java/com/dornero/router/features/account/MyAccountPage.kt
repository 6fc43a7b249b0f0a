package com.dornero.router.features.account

import com.dornero.vpcore.route.link.ParcelableParameter
import kotlinx.parcelize.IgnoredOnParcel
import com.dornero.vpcore.route.link.activity.ActivityLink
import kotlinx.parcelize.Parcelize

/**
 * Opens the member's account page [activityName] (carried as the link's parameter too).
 */
@Parcelize
data class MyAccountPage(override val activityName: MyAccountPageType) : ActivityLink<MyAccountPageType> {

    @IgnoredOnParcel
    override val parameter: ParcelableParameter
        get() = activityName
}
