/*
 * Picks a sponsorship fragment by name and passes no parameter.
 */
package com.dornero.router.features.userengagement.sponsorship

import com.dornero.vpcore.route.link.ParcelableParameter
import com.dornero.vpcore.route.link.fragment.FragmentLink
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * A part of the sponsorship page, without parameter.
 */
@Parcelize
data class SponsorshipFragmentLink(
    override val fragmentName: SponsorshipFragmentName
) : FragmentLink<SponsorshipFragmentName> {

    /**
     * Kept out of the parcel, so only fragmentName is written. After a round trip the initializer
     * sets the parameter to null again.
     */
    @IgnoredOnParcel
    override val parameter: ParcelableParameter? = null
}
