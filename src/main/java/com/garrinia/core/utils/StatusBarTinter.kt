/*
 * Flags the window to draw system bar backgrounds first, without which the status bar colour is
 * not applied.
 */
package com.garrinia.core.utils

import android.app.Activity
import android.view.WindowManager

/**
 * Tints the activity's status bar.
 */
class StatusBarTinter {

    fun setStatusBarColor(activity: Activity, color: Int) {
        val window = activity.window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = color
    }
}
