/*
 * Forwards each activity's resume and pause to Accengage's A4S instance, so its start and stop
 * calls bracket the time that activity is in front; the other lifecycle callbacks do nothing.
 */
package com.garrinia.vpcore.tracking.accengage

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.ad4screen.sdk.A4S

/** Tells Accengage which activity is in front, so that its in-app messages show over it. */
class ActivityCallbacks : Application.ActivityLifecycleCallbacks {

    /**
     * Runs each time the activity returns to the front, not only on its first start.
     */
    override fun onActivityResumed(activity: Activity) {
        A4S.get(activity).startActivity(activity)
    }

    override fun onActivityPaused(activity: Activity) {
        A4S.get(activity).stopActivity(activity)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit

    override fun onActivityStarted(activity: Activity) = Unit

    override fun onActivityStopped(activity: Activity) = Unit

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

    override fun onActivityDestroyed(activity: Activity) = Unit
}
