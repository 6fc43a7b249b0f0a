package com.dornero.router.features.member.profile

import com.dornero.router.features.navigation.homeui.homes.HomesActivityParameter
import com.dornero.vpcore.route.link.ParcelableParameter
import com.dornero.vpcore.route.link.activity.ActivityLink
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * Opens the member profile: the homes screen on its profile tab (the profile's link once it is
 * shown again, e.g. in another country).
 */
@Parcelize
data object ProfileActivityLink : ActivityLink<ProfileActivityName> {

    @IgnoredOnParcel
    override val activityName = ProfileActivityName.Profile

    @IgnoredOnParcel
    override val parameter: ParcelableParameter = HomesActivityParameter.MemberProfileTab
}
