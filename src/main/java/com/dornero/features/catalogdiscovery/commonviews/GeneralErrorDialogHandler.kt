/*
 * Logs a failure and shows a non-cancellable alert whose two buttons run whichever Runnable is set
 * at the moment of the click. Callers set retryListener and dismissListener separately, or both
 * through listener, before or after show. A null listener leaves its button only closing the
 * dialog.
 */
package com.dornero.features.catalogdiscovery.commonviews

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.dornero.vpcore.translation.tool.TranslationTool
import com.garrinia.vpcore.localization.R
import timber.log.Timber

/**
 * The discovery screens' error dialog: "Retry" runs [retryListener], "Close" [dismissListener].
 */
class GeneralErrorDialogHandler(val translationTool: TranslationTool) {

    var retryListener: Runnable? = null

    var dismissListener: Runnable? = null

    /** One listener for both buttons. */
    var listener: Runnable?
        get() = dismissListener
        set(value) {
            // Setting listener overwrites both fields, while reading it returns only
            // dismissListener, which can differ from retryListener once they are set apart.
            retryListener = value
            dismissListener = value
        }

    /**
     * Because of setCancelable(false), back and outside taps leave the dialog open, so only one of
     * the two buttons closes it.
     */
    fun show(activity: Activity, error: Throwable) {
        Timber.e(error)
        AlertDialog.Builder(activity)
            .setMessage(R.string.mobile_global_notifications_alert_errors_general_retry_notification)
            .setPositiveButton(R.string.mobile_sales_catalog_error_button) { _, _ -> retryListener?.run() }
            .setNegativeButton(R.string.mobile_global_controls_button_close) { _, _ -> dismissListener?.run() }
            .setCancelable(false)
            .show()
    }
}
