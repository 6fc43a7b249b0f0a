/*
 * Tells the router which activity class each OneDayLink name opens; the only name, OneDayList,
 * opens OneDayListActivity.
 */
package com.garrinia.features.home.ui.singlehome.oneday

import com.dornero.vpcore.route.link.activity.ActivityLink
import com.dornero.vpcore.route.link.activity.ActivityNameMapper

/**
 * Maps [OneDayLink] to the list of the day's sales.
 */
object OneDayActivityNameMapper : ActivityNameMapper<OneDayLink.Name> {

    private val ACTIVITY_NAMES = OneDayLink.Name.values()

    override fun getActivityNames() = ACTIVITY_NAMES

    /**
     * A new Name constant won't compile until this exhaustive when gets its branch.
     */
    override fun getActivityClass(activityLink: ActivityLink<out OneDayLink.Name>) =
        when (activityLink.activityName) {
            OneDayLink.Name.OneDayList -> OneDayListActivity::class.java
        }
}
