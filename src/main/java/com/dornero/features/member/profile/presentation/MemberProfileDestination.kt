package com.dornero.features.member.profile.presentation

import com.dornero.features.member.profile.tracking.TrackingAction
import com.dornero.vpcore.route.link.activity.ActivityLink
import com.dornero.vpcore.route.link.activity.ActivityName

/**
 * Where the member profile's menu leads: the entry the member picked (sent by the fragment to the
 * view model), then the screen the view model resolved it to ([ActivityDestination], navigated to
 * by the fragment). [None] is the state with nothing to navigate to.
 *
 * (Destination.kt holds the other version of the menu's destinations, built around
 * ProfileMenuItem, with its *Action classes; the fragment is written against this one.)
 */
sealed interface Destination {
    data object None : Destination
    data object Orders : Destination
    data object Addresses : Destination
    data object Wallet : Destination
    data object Vouchers : Destination
    data object FavoriteBrands : Destination
    data object Notifications : Destination
    data object Premium : Destination
    data object Sponsorship : Destination
    data object Help : Destination
    data object LogOut : Destination
    data object About : Destination
    data object TermsAndConditions : Destination
    data class Web(val url: String) : Destination
    data class FaciliTi(val url: String) : Destination

    data class ActivityDestination(
        val activityLink: ActivityLink<ActivityName>,
        val trackingAction: TrackingAction,
    ) : Destination
}
