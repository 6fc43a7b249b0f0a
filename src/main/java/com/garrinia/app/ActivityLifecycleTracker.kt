/*
 * Tracks how long the app has been away from its activities and restarts the launch flow when it
 * returns after four or more hours. Each pause of a non-excluded activity records the
 * elapsed-realtime clock. A resume compares the clock against that time, and the time is carried
 * through saved instance state so a recreated activity restores it. A class annotated with
 * ExcludeFromSessionTimeout neither records a pause nor triggers a restart on resume.
 */
package com.garrinia.app

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.SystemClock
import com.garrinia.core.utils.lifecycle.ActivityLifecycleCallbacks
import com.garrinia.manager.PartnerManager
import com.garrinia.router.intentbuilder.LaunchIntentBuilder
import java.util.concurrent.TimeUnit

object ActivityLifecycleTracker : ActivityLifecycleCallbacks {
    /**
     * Elapsed-realtime milliseconds at the last tracked pause; 0 means no pause has been recorded.
     */
    private var lastLaunchTime: Long = 0

    fun register(application: Application) {
        application.registerActivityLifecycleCallbacks(this)
    }

    /**
     * Truncates toward zero, so 14,399,999 ms gives 3 hours (not expired), while 14,400,000 ms
     * gives 4 (expired).
     */
    private val hoursSinceLastLaunch: Long
        get() = TimeUnit.MILLISECONDS.toHours(SystemClock.elapsedRealtime() - lastLaunchTime)

    private val isFirstLaunch: Boolean
        get() = lastLaunchTime == 0L

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            lastLaunchTime = savedInstanceState.getLong(ACTIVITY_LAST_LAUNCH_TAG)
        }
    }

    override fun onActivityPaused(activity: Activity) {
        if (isExcludedActivity(activity)) {
            return
        }
        lastLaunchTime = SystemClock.elapsedRealtime()
    }

    override fun onActivityResumed(activity: Activity) {
        if (isExcludedActivity(activity)) {
            return
        }
        if (isFirstLaunch) {
            return
        }
        if (isSessionExpired) {
            // Clearing the time makes isFirstLaunch true, so shouldShowSplash returns true (when
            // the splash is enabled) until the next pause records a time.
            lastLaunchTime = 0
            activity.startActivity(LaunchIntentBuilder.build(activity.packageName))
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        if (!isExcludedActivity(activity)) {
            outState.putLong(ACTIVITY_LAST_LAUNCH_TAG, lastLaunchTime)
        }
    }

    fun shouldShowSplash(): Boolean {
        return PartnerManager.isSplashEnabled() && (isFirstLaunch || isSessionExpired)
    }

    private val isSessionExpired: Boolean
        get() = hoursSinceLastLaunch >= MAX_HOURS_BETWEEN_LAUNCHES

    private fun isExcludedActivity(activity: Activity): Boolean {
        return activity.javaClass.getAnnotation(ExcludeFromSessionTimeout::class.java) != null
    }

    private const val MAX_HOURS_BETWEEN_LAUNCHES = 4L
    private const val ACTIVITY_LAST_LAUNCH_TAG = "ACTIVITY_LAST_LAUNCH_TAG"
}
