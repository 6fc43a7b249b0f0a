package com.dornero.router.features.pickuppoint

import com.dornero.vpcore.route.link.ParcelableParameter
import com.dornero.vpcore.route.link.activity.ActivityLink
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * Opens the pick-up point search around [address] / [zipCode] in [countryCode], among the pick-up
 * points of [carriers] (carried as the link's parameter too: the screen reads it).
 */
@Parcelize
data class PickUpPointRoute(
    val address: String,
    val zipCode: String,
    val countryCode: String,
    val carriers: List<String>
) : ActivityLink<PickUpPointActivityName>, ParcelableParameter {

    @IgnoredOnParcel
    override val activityName: PickUpPointActivityName
        get() = PickUpPointActivityName.PickUpPointActivity

    @IgnoredOnParcel
    override val parameter: ParcelableParameter
        get() = this
}
