package com.dornero.router.features.member.profile

import com.dornero.vpcore.route.link.activity.ActivityName

/**
 * The member profile's screen, as MemberProfileRoute maps it.
 */
enum class ProfileActivityName : ActivityName {
    Profile,
}
