package com.garrinia.marketplace

import com.garrinia.marketplace.purchase.model.NotificationMessage
import com.garrinia.marketplace.purchase.notification.MktDialogsManager
import io.reactivex.functions.BiConsumer

/** A marketplace screen: it shows its loading state. */
interface MktBaseView {
    fun showLoading(show: Boolean)
}

/**
 * The marketplace presenters' base: the app's [com.garrinia.features.base.mvp.BasePresenter] with the
 * loading state and the cart's notification dialogs.
 */
abstract class BasePresenter<V : MktBaseView> : com.garrinia.features.base.mvp.BasePresenter<V>() {

    protected fun showLoading(show: Boolean) {
        view?.showLoading(show)
    }

    protected fun setLoading(loading: Boolean) = showLoading(loading)

    /** Whether the notifications empty the cart once seen (a blocking one). */
    protected fun shouldShowNotification(notifications: List<NotificationMessage>): Boolean =
        hasBlockingNotification(notifications)

    protected fun hasBlockingNotification(notifications: List<NotificationMessage>): Boolean =
        notifications.any { it.isBlocking }

    /**
     * Shows each notification in a warning dialog; once it is closed, it is reported read
     * ([NOTIFICATION_READ]) and, after the last one, [afterAction] runs.
     */
    protected fun showNotificationDialogs(
        dialogsManager: MktDialogsManager,
        notifications: List<NotificationMessage>,
        onChosen: BiConsumer<List<NotificationMessage>, Int>,
        afterAction: Runnable?
    ) {
        notifications.forEachIndexed { index, notification ->
            dialogsManager.showWarningDialog(notification.title, notification.message, "OK") {
                onChosen.accept(listOf(notification), NOTIFICATION_READ)
                if (index == notifications.lastIndex) afterAction?.run()
            }
        }
    }

    companion object {
        const val NOTIFICATION_READ = 1
    }
}
