package com.dornero.router.features.navigation.homeui.homes

import android.content.Context
import android.content.Intent
import com.dornero.vpcore.route.Router

/**
 * Builds the intent that opens the homes screen on its default tab; with [clearTop] the screens
 * above an existing homes screen are closed and it comes back to the front.
 */
class HomeIntentBuilder(private val homeDependencies: Router) {

    var clearTop = false

    fun buildIntent(context: Context): Intent =
        com.garrinia.router.intentbuilder.HomeIntentBuilder(homeDependencies).build(context).apply {
            if (clearTop) {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
        }

    companion object {
        /** The plain home intent: no screen closed. */
        @JvmStatic
        fun applyDefaults(builder: HomeIntentBuilder) {
            builder.clearTop = false
        }
    }
}
