package com.dornero.vpcore.route.link.activity

import android.app.Activity

/**
 * Maps the activity names of one feature to their Activity classes. The router registers it for
 * every name of getActivityNames.
 */
interface ActivityNameMapper<T : ActivityName> {
    fun getActivityClass(activityLink: ActivityLink<out T>): Class<out Activity>

    fun getActivityNames(): Array<out T>
}
