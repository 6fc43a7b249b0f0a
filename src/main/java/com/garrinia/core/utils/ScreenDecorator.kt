package com.garrinia.core.utils

import android.app.Activity
import androidx.core.view.WindowCompat

/**
 * The light screens' status bar: dark icons over the screen's white.
 */
class ScreenDecorator {
    companion object {
        @JvmStatic
        fun decorate(decorator: ScreenDecorator, activity: Activity) {
            WindowCompat.getInsetsController(activity.window, activity.window.decorView).isAppearanceLightStatusBars = true
        }
    }
}
