/*
 * Keeps one status-bar notification, under a fixed id, in step with the cart. update either
 * cancels it when the countdown has run out, or creates the low-importance channel and posts the
 * notification again under the same id, replacing the previous one. The notification counts down
 * to expiry with a chronometer and removes itself after the same delay, so it disappears on time
 * even without another update. cancel removes it directly.
 */
package com.garrinia.features.notifications

import android.app.PendingIntent
import android.content.Context
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.garrinia.R
import com.garrinia.model.Cart
import com.garrinia.vpcore.theme.res.resolveNotificationColor
import com.garrinia.vpcore.theme.res.resolveNotificationIcon
import java.util.concurrent.TimeUnit

/**
 * The status-bar notification of the member's running cart: how many products it holds and a
 * countdown to its expiry, gone when the cart expires or is cleared. A tap opens the app.
 */
object CartNotification {

    private const val CHANNEL_ID = "CHANNEL_ID_CART"
    private const val NOTIFICATION_ID = 1001

    @JvmStatic
    fun update(context: Context, cart: Cart) {
        // A countdown of 0 or below means no live cart, so any notification already shown is
        // removed instead.
        if (cart.expirationCountDown <= 0) {
            cancel(context)
            return
        }
        val manager = NotificationManagerCompat.from(context)
        // Creating a channel that already exists does not add a second one, so this runs on every
        // update, before the enabled check.
        manager.createNotificationChannel(
            NotificationChannelCompat.Builder(CHANNEL_ID, NotificationManagerCompat.IMPORTANCE_LOW)
                .setName(context.getString(R.string.cart_notification_channel))
                .setLightsEnabled(false)
                .build()
        )
        if (!manager.areNotificationsEnabled()) return

        // expirationCountDown is in seconds: 90 gives 90000 ms. That value sets both the
        // chronometer's end time and the timeout.
        val countDownMillis = TimeUnit.SECONDS.toMillis(cart.expirationCountDown)
        // A themed icon id of 0 means the theme sets none, so the cart icon is used.
        val icon = context.resolveNotificationIcon().takeIf { it != 0 } ?: R.drawable.ic_cart
        val builder = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(icon)
            .setColor(context.resolveNotificationColor())
            .setContentTitle(context.getString(R.string.cart_notification_title))
            .setContentText(
                context.resources.getQuantityString(R.plurals.cart_notification_products, cart.nbProducts, cart.nbProducts)
            )
            .setWhen(System.currentTimeMillis() + countDownMillis)
            .setUsesChronometer(true)
            .setChronometerCountDown(true)
            .setTimeoutAfter(countDownMillis)
            .setOnlyAlertOnce(true)
            .setPriority(NotificationCompat.PRIORITY_LOW)
        // Without a launch intent for the package, the notification is posted with no tap action.
        context.packageManager.getLaunchIntentForPackage(context.packageName)?.let { launchIntent ->
            builder.setContentIntent(
                PendingIntent.getActivity(context, 0, launchIntent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
            )
        }
        manager.notify(NOTIFICATION_ID, builder.build())
    }

    @JvmStatic
    fun cancel(context: Context) {
        NotificationManagerCompat.from(context).cancel(NOTIFICATION_ID)
    }
}
