/*
 * Links to the operation info screen; the OperationInfoSource it carries holds the sale and its
 * tracking label.
 */
package com.dornero.router.features.homeui.operationinfo

import com.dornero.router.features.homeui.HomeUIActivityName
import com.dornero.vpcore.route.link.activity.ActivityLink
import kotlinx.parcelize.Parcelize

/**
 * Opens the operation info screen on [parameter].
 */
@Parcelize
data class OperationInfoRoute(override val parameter: OperationInfoSource) : ActivityLink<HomeUIActivityName> {
    /**
     * A getter that always picks OperationInfoActivity of HomeUIActivityName's two screens.
     */
    override val activityName: HomeUIActivityName
        get() = HomeUIActivityName.OperationInfoActivity
}
