/*
 * Tells the router which activity class serves each ExternalActivityName. Every link of this type
 * maps to ExternalLinkActivity, whatever its parameter.
 */
package com.dornero.router.vpcore.external

import android.app.Activity
import com.dornero.vpcore.route.link.activity.ActivityLink
import com.dornero.vpcore.route.link.activity.ActivityNameMapper

object ExternalActivityNameMapper : ActivityNameMapper<ExternalActivityName> {

    override fun getActivityClass(activityLink: ActivityLink<out ExternalActivityName>): Class<out Activity> =
        ExternalLinkActivity::class.java

    override fun getActivityNames(): Array<ExternalActivityName> = ExternalActivityName.values()
}
