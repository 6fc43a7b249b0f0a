/*
 * Gives every Application.ActivityLifecycleCallbacks method an empty default body, so an
 * implementer overrides only the callbacks it needs.
 */
package com.garrinia.core.utils.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * The suppression silences the lint check on the empty bodies below, each of which does nothing.
 */
@Suppress("EmptyFunctionBlock")
interface ActivityLifecycleCallbacks : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
