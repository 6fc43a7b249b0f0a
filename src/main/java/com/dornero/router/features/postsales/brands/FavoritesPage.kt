package com.dornero.router.features.postsales.brands

import com.dornero.router.activitylink.AuthenticatedActivityLink
import com.dornero.vpcore.route.link.ParcelableParameter
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * Opens the member's favourite brands, the brand alerts (the member profile's "favourites" entry);
 * the page needs a logged-in member.
 */
@Parcelize
data object FavoritesPage : AuthenticatedActivityLink<BrandsActivityName> {

    @IgnoredOnParcel
    override val activityName = BrandsActivityName.BrandsAlert

    @IgnoredOnParcel
    override val parameter: ParcelableParameter? = null
}
