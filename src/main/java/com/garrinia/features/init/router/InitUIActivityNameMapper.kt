/*
 * Tells the router which activity class each init UI link name opens.
 */
package com.garrinia.features.init.router

import com.dornero.router.features.initui.InitUIActivityName
import com.dornero.vpcore.route.link.activity.ActivityLink
import com.dornero.vpcore.route.link.activity.ActivityNameMapper
import com.garrinia.features.init.ui.InitActivity

object InitUIActivityNameMapper : ActivityNameMapper<InitUIActivityName> {

    override fun getActivityNames() = InitUIActivityName.values()

    override fun getActivityClass(activityLink: ActivityLink<out InitUIActivityName>) =
        when (activityLink.activityName) {
            // The when has no else, so a name added to InitUIActivityName fails to compile until
            // it gets a class here.
            InitUIActivityName.InitActivity -> InitActivity::class.java
        }
}
