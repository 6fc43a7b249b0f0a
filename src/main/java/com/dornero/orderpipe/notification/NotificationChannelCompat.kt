/*
 * Creates the cart notification channel on devices that support channels and does nothing on older
 * ones. The impl field is chosen once from the running SDK level. Callers fill a ChannelConfig
 * with a name and lights flag and hand it to impl.configure. On API 26 and above, configure builds
 * a channel with the fixed cart id, sets lights, and registers it through
 * NotificationManagerCompat.
 */
package com.dornero.orderpipe.notification

import android.app.NotificationChannel
import android.content.Context
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationManagerCompat
import androidx.media3.exoplayer.c_2
import androidx.media3.exoplayer.d_2
import compat.NotificationChannelSupport

internal object NotificationChannelCompat {

    class ChannelConfig(context: Context) {
        val notificationManager: NotificationManagerCompat = NotificationManagerCompat.from(context)
        /**
         * The id is fixed, so every ChannelConfig targets the same cart channel whatever context
         * it was built from.
         */
        val channelId: String = CART_NOTIFICATION_CHANNEL_ID
        var name: String? = null
        /**
         * Defaults to false, so lights stay off unless the caller sets this before configure.
         */
        var lightsEnabled = false

        companion object {
            private const val CART_NOTIFICATION_CHANNEL_ID = "CHANNEL_ID_CART"
        }
    }

    interface NotificationChannelCompatImpl {
        fun configure(config: ChannelConfig?)
    }

    open class LegacyImpl : NotificationChannelCompatImpl {
        override fun configure(config: ChannelConfig?) {
            // Notification channels only exist from API 26 on.
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    class Api26Impl : LegacyImpl() {
        /**
         * config must be non-null here; a null config throws NullPointerException at the !! before
         * any channel is built.
         */
        override fun configure(config: ChannelConfig?) {
            NotificationChannelSupport.prepare()
            val notificationChannel: NotificationChannel = c_2.a(config!!.channelId, config.name)
            d_2.b(notificationChannel)

            notificationChannel.enableLights(config.lightsEnabled)

            // Android keeps an already registered channel id rather than adding a duplicate, so
            // calling configure again is harmless.
            config.notificationManager.createNotificationChannel(notificationChannel)
        }
    }

    @JvmField
    val impl: LegacyImpl? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        Api26Impl()
    } else {
        LegacyImpl()
    }
}
