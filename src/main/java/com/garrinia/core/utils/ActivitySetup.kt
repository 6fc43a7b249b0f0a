package com.garrinia.core.utils

import android.app.Activity
import androidx.core.view.WindowCompat

/**
 * Lets a screen draw behind the system bars; its top view keeps clear of the status bar through
 * ActivityFlowObserver.
 */
object ActivitySetup {
    @JvmStatic
    fun setup(activity: Activity) {
        WindowCompat.setDecorFitsSystemWindows(activity.window, false)
    }
}
