package com.dornero.vpcore.ui

import android.app.Activity
import androidx.core.view.WindowCompat

/**
 * Gives a screen drawn on a light background dark status and navigation bar icons, so that they
 * stay readable.
 */
class SystemBarsIconsColorModifier {

    fun applyIconsColor(activity: Activity) {
        WindowCompat.getInsetsController(activity.window, activity.window.decorView).apply {
            isAppearanceLightStatusBars = true
            isAppearanceLightNavigationBars = true
        }
    }

    /**
     * Applies the icons' colour again, e.g. when the screen comes back over another one.
     */
    fun updateIconsColor(activity: Activity) = applyIconsColor(activity)
}
