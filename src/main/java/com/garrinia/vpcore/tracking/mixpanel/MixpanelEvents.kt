package com.garrinia.vpcore.tracking.mixpanel

import android.net.Uri

/** Events the app sends from more than one place. */
object MixpanelEvents {

    /** The app was opened from its home-screen widget, through [uri]. */
    @JvmStatic
    fun widgetLaunch(uri: Uri): MixpanelTracker.MixpanelEvent2 =
        MixpanelTracker.MixpanelEvent2.event("Launch From Widget")
            .withProperty("Launch URI", uri.toString())
}
