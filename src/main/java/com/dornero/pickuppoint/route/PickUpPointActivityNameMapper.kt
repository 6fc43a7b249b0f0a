/*
 * Ties the router's pick-up point activity name to the activity class that links of that name
 * start.
 */
package com.dornero.pickuppoint.route

import com.dornero.pickuppoint.ui.PickUpPointActivity
import com.dornero.router.features.pickuppoint.PickUpPointActivityName
import com.dornero.vpcore.route.link.activity.ActivityLink
import com.dornero.vpcore.route.link.activity.ActivityNameMapper

/** PickUpPointRoute (PickUpPointActivityName.PickUpPointActivity) opens the pick-up point search. */
object PickUpPointActivityNameMapper : ActivityNameMapper<PickUpPointActivityName> {

    /**
     * The link's contents are not read, so every link of this name starts the same activity.
     */
    override fun getActivityClass(activityLink: ActivityLink<out PickUpPointActivityName>) = PickUpPointActivity::class.java

    override fun getActivityNames() = arrayOf(PickUpPointActivityName.PickUpPointActivity)
}
