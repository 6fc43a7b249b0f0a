package com.garrinia.features.notifications

import android.content.Context
import androidx.core.app.NotificationManagerCompat

/**
 * The app's notifications in the status bar.
 */
object NotificationHelper {

    fun clearNotifications(context: Context) {
        NotificationManagerCompat.from(context).cancelAll()
    }
}
