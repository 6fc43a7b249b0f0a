/*
 * Lists where the member profile screen can send the user next. Each variant records the
 * ProfileMenuItem that triggered it, and None pairs with ProfileMenuItem.None. Three variants
 * carry a URL, one carries an activity link, and RecreateWith carries a Locale.
 */
package com.dornero.features.member.profile.presentation

import profilelink.ProfileActivityLink
import com.dornero.vpcore.route.link.activity.ActivityLink
import com.dornero.vpcore.route.link.activity.ActivityName
import profilemenu.ProfileMenuItem
import java.util.Locale

internal sealed interface Destination {

    val screen: ProfileMenuItem

    data object None : Destination {
        override val screen: ProfileMenuItem = ProfileMenuItem.None
    }

    data class SecuredUrl(val url: String, override val screen: ProfileMenuItem) : Destination

    data class ChromeTabs(val url: String, override val screen: ProfileMenuItem) : Destination

    data class FacilitiDestination(val url: String, override val screen: ProfileMenuItem) : Destination

    data class ActivityDestination(
        val link: ActivityLink<ActivityName>,
        override val screen: ProfileMenuItem
    ) : Destination

    data class RecreateWith(
        val locale: Locale,
        val link: ActivityLink<ActivityName> = ProfileActivityLink,
        override val screen: ProfileMenuItem
    ) : Destination
}
