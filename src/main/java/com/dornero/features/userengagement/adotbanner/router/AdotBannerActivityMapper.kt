package com.dornero.features.userengagement.adotbanner.router

import android.app.Activity
import com.dornero.features.userengagement.adotbanner.ui.AdotBannerActivity
import com.dornero.vpcore.route.link.activity.ActivityLink
import com.dornero.vpcore.route.link.activity.ActivityName
import com.dornero.vpcore.route.link.activity.ActivityNameMapper

/**
 * The Adot banner's route. No link or activity name of the tree names the banner, so this maps no name yet; the
 * banner is an activity of the manifest.
 */
object AdotBannerActivityMapper : ActivityNameMapper<ActivityName> {
    override fun getActivityClass(activityLink: ActivityLink<out ActivityName>): Class<out Activity> =
        AdotBannerActivity::class.java

    override fun getActivityNames(): Array<out ActivityName> = emptyArray()
}
