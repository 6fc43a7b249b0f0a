package com.garrinia.vpcore.tracking.accengage

import android.app.Application
import android.content.Context
import androidx.core.app.NotificationManagerCompat
import com.ad4screen.sdk.A4S

/** The app's use of Accengage: consent, screen tracking and the notification badge. */
object AccengageManager {

    @JvmStatic
    fun initialize(application: Application) {
        A4S.get(application)
    }

    /** Accengage tracks only with the member's consent. */
    @JvmStatic
    fun setConsent(context: Context, consent: Boolean) {
        A4S.get(context).setDoNotTrackEnabled(!consent)
    }

    /** Tells Accengage which screen is shown, for its in-app message rules. */
    @JvmStatic
    fun trackScreen(context: Context, screenName: String) {
        A4S.get(context).putState(STATE_SCREEN, screenName)
    }

    /** Removes the app's notifications, and with them the launcher badge. */
    @JvmStatic
    fun clearBadge(context: Context) {
        NotificationManagerCompat.from(context).cancelAll()
    }

    private const val STATE_SCREEN = "screen"
}
