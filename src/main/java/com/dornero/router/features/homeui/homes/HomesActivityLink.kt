package com.dornero.router.features.homeui.homes

import com.dornero.router.features.homeui.HomeUIActivityName
import com.dornero.router.features.navigation.homeui.homes.HomesActivityParameter
import kotlinx.parcelize.Parcelize
import com.dornero.vpcore.route.link.activity.ActivityLink

/**
 * Opens the homes screen; without a parameter it shows its default tab.
 */
@Parcelize
data class HomesActivityLink(override val parameter: HomesActivityParameter? = null) :
    ActivityLink<HomeUIActivityName> {
    override val activityName: HomeUIActivityName
        get() = HomeUIActivityName.HomesActivity
}
