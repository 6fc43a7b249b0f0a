package com.dornero.router.features.userengagement.sponsorship

import com.dornero.vpcore.route.link.fragment.FragmentName

/**
 * The parts of the sponsorship page, as SponsorshipFragmentRouter maps them: the member's code and
 * link, and the member's godchildren.
 */
enum class SponsorshipFragmentName : FragmentName {
    Sponsorship,
    GodchildList,
}
