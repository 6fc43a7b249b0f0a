/*
 * Resolves each home UI activity name to the Android activity class that the router launches for
 * it.
 */
package com.garrinia.features.home.ui.router

import com.dornero.router.features.homeui.HomeUIActivityName
import com.dornero.vpcore.route.link.activity.ActivityLink
import com.dornero.vpcore.route.link.activity.ActivityNameMapper
import com.garrinia.features.home.ui.HomesActivity
import com.garrinia.features.home.ui.operationinfo.OperationInfoActivity

object HomeActivityNameMapper : ActivityNameMapper<HomeUIActivityName> {

    /**
     * values() builds a new array on every call, so the array is built once and the same instance
     * is returned each time.
     */
    private val ACTIVITY_NAMES = HomeUIActivityName.values()

    override fun getActivityNames() = ACTIVITY_NAMES

    override fun getActivityClass(activityLink: ActivityLink<out HomeUIActivityName>) =
        when (activityLink.activityName) {
            HomeUIActivityName.HomesActivity -> HomesActivity::class.java
            HomeUIActivityName.OperationInfoActivity -> OperationInfoActivity::class.java
        }
}
