package com.dornero.router.features.misc

import com.dornero.vpcore.route.link.activity.ActivityName

/**
 * The "about the app" screen.
 */
enum class AboutAppActivityName : ActivityName {
    AboutApp,
}
