/*
 * Links to a marketplace order's details, and only its MktOrderDetailsParameter goes into the
 * parcel.
 */
package com.dornero.router.features.marketplace

import com.dornero.vpcore.route.link.activity.ActivityLink
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/** Opens a marketplace order's details with [parameter]. */
@Parcelize
data class MktOrderDetailsLink(override val parameter: MktOrderDetailsParameter) : ActivityLink<MarketplaceActivityName> {

    /**
     * Not a constructor property, so it stays out of the parcel and every instance sets it to
     * MktOrderDetails.
     */
    @IgnoredOnParcel
    override val activityName = MarketplaceActivityName.MktOrderDetails
}
