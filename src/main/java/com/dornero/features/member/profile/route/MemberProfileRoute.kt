package com.dornero.features.member.profile.route

import com.dornero.router.features.member.profile.ProfileActivityName
import com.dornero.vpcore.route.link.activity.ActivityLink
import com.dornero.vpcore.route.link.activity.ActivityNameMapper
import com.garrinia.features.home.ui.HomesActivity

/**
 * The member profile is a tab of the homes screen: its link opens HomesActivity, which shows the
 * profile for the link's MemberProfileTab parameter.
 */
object MemberProfileRoute : ActivityNameMapper<ProfileActivityName> {

    override fun getActivityClass(activityLink: ActivityLink<out ProfileActivityName>) =
        when (activityLink.activityName) {
            ProfileActivityName.Profile -> HomesActivity::class.java
        }

    override fun getActivityNames() = ProfileActivityName.entries.toTypedArray()
}
