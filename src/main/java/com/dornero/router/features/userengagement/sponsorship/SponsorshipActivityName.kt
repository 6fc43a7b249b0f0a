package com.dornero.router.features.userengagement.sponsorship

import com.dornero.vpcore.route.link.activity.ActivityName

/**
 * The sponsorship feature's screens, as SponsorshipActivityRouter maps them.
 */
enum class SponsorshipActivityName : ActivityName {
    Sponsorship,
}
