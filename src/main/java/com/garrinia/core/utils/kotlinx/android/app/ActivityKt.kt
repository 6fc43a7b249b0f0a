package com.garrinia.core.utils.kotlinx.android.app

import android.app.Activity
import android.content.pm.ActivityInfo
import androidx.activity.ComponentActivity
import androidx.activity.enableEdgeToEdge as enableEdgeToEdgeOnActivity
import com.garrinia.core.utils.kotlinx.android.content.res.isTablet

/**
 * Screen set-up run after super.onCreate: phones are held in portrait, tablets turn freely.
 */
fun prepareActivity(activity: Activity) {
    if (!activity.resources.isTablet()) {
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }
}

// The same set-up under the names its callers give it.

fun setupActivity(activity: Activity) = prepareActivity(activity)

fun setUpActivity(activity: Activity) = prepareActivity(activity)

@JvmName("setupWindowOf")
fun setupWindow(activity: Activity) = prepareActivity(activity)

fun Activity.setupWindow() = prepareActivity(this)

fun Activity.configureWindow() = prepareActivity(this)

fun Activity.trackScreen() = prepareActivity(this)

/**
 * Draws the activity behind the system bars (the views then apply the insets themselves).
 */
fun ComponentActivity.enableEdgeToEdge() {
    enableEdgeToEdgeOnActivity()
}

/**
 * The same set-up as an object its callers configure with (VouchersActivity).
 */
class ActivityConfigurator {

    fun configure(activity: Activity) = prepareActivity(activity)

    companion object {
        @JvmStatic
        fun configure(configurator: ActivityConfigurator, activity: Activity) = configurator.configure(activity)
    }
}
