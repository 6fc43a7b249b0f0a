package com.dornero.vpcore.route.link.activity

import android.os.Parcelable
import com.dornero.vpcore.route.link.ParcelableParameter

/**
 * A link to an Activity: the name the router resolves and the parameter handed to the Activity.
 */
interface ActivityLink<out T : ActivityName> : Parcelable {
    val activityName: T

    val parameter: ParcelableParameter?
}
