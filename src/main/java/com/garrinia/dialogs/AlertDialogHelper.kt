package com.garrinia.dialogs

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AlertDialog
import com.garrinia.R as AppR
import com.garrinia.vpcore.localization.R

/**
 * The app's alert dialogs. The `show…` functions that return the dialog only build it (created, so
 * its views can be looked up) and leave showing it to the caller; the others show it themselves.
 */
object AlertDialogHelper {

    /**
     * The about-us text; OK runs [onOk].
     */
    @JvmStatic
    fun showAboutUsDialog(context: Context, onOk: DialogInterface.OnClickListener?) {
        AlertDialog.Builder(context)
                .setTitle(R.string.mobile_global_legal_about_title)
                .setMessage(R.string.mobile_global_legal_about_description)
                .setPositiveButton(R.string.mobile_global_controls_button_ok, onOk)
                .show()
    }

    /**
     * The generic "unknown error" dialog; [onDismiss] runs however it is closed.
     */
    @JvmStatic
    fun showErrorDialog(context: Context, onDismiss: DialogInterface.OnDismissListener?) {
        AlertDialog.Builder(context)
                .setTitle(R.string.mobile_global_errors_alert_unknown_error_title)
                .setMessage(R.string.mobile_global_errors_alert_unknown_error_text)
                .setPositiveButton(R.string.mobile_global_controls_button_ok, null)
                .setOnDismissListener(onDismiss)
                .show()
    }

    @JvmStatic
    fun showErrorDialog(context: Context, title: String?, message: String?, onCancel: DialogInterface.OnCancelListener?) {
        AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.mobile_global_controls_button_ok, CancelOnClick)
                .setOnCancelListener(onCancel)
                .show()
    }

    @JvmStatic
    fun showGenericError(context: Context, onDismiss: DialogInterface.OnDismissListener?) {
        showErrorDialog(context, onDismiss)
    }

    /**
     * No connection; OK or back cancels the dialog, which runs [onCancel].
     */
    @JvmStatic
    fun showNetworkErrorDialog(context: Context, onCancel: DialogInterface.OnCancelListener?) {
        showErrorDialog(
                context,
                context.getString(R.string.mobile_global_errors_alert_no_connection_title),
                context.getString(R.string.mobile_global_errors_alert_no_connection_text),
                onCancel
        )
    }

    /**
     * A request that timed out is told to the member as a connection problem.
     */
    @JvmStatic
    fun showTimeoutErrorDialog(context: Context, onCancel: DialogInterface.OnCancelListener?) {
        showNetworkErrorDialog(context, onCancel)
    }

    /**
     * Built with [layout] as its content under the title and message; the button runs [onClick]
     * (or just closes the dialog).
     */
    @JvmStatic
    fun showCustomDialog(
            context: Context,
            title: String?,
            message: String?,
            buttonLabel: String?,
            @LayoutRes layout: Int,
            onDismiss: DialogInterface.OnDismissListener?,
            onClick: DialogInterface.OnClickListener?
    ): Dialog = AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message?.takeIf { it.isNotEmpty() })
            .setView(layout)
            .setPositiveButton(buttonLabel, onClick)
            .setOnDismissListener(onDismiss)
            .create()
            .apply { create() }

    /**
     * Built with the warning icon (a [DialogIconView] with the id `dialog_icon`) above the message.
     */
    @JvmStatic
    fun showWarningDialog(
            context: Context,
            title: String?,
            message: String?,
            buttonLabel: String?,
            onDismiss: DialogInterface.OnDismissListener?,
            onClick: DialogInterface.OnClickListener?
    ): Dialog = showCustomDialog(context, title, message, buttonLabel, AppR.layout.dialog_warning, onDismiss, onClick)

    @JvmStatic
    fun showMessageDialog(
            context: Context,
            title: String?,
            message: String?,
            buttonLabel: String?,
            onClick: DialogInterface.OnClickListener?
    ) {
        AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(buttonLabel, onClick)
                .show()
    }

    /**
     * The generic error whose OK button does not close the dialog by itself: it runs [onAction],
     * which decides.
     */
    @JvmStatic
    fun showDismissibleDialog(context: Context, onAction: (DialogInterface) -> Unit): Dialog {
        val dialog = AlertDialog.Builder(context)
                .setTitle(R.string.mobile_global_errors_alert_unknown_error_title)
                .setMessage(R.string.mobile_global_errors_alert_unknown_error_text)
                .setPositiveButton(R.string.mobile_global_controls_button_ok, null)
                .setCancelable(false)
                .create()
        dialog.setOnShowListener {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener { onAction(dialog) }
        }
        return dialog
    }

    @JvmStatic
    fun showInfoDialog(context: Context, title: String?, message: String?): Dialog =
            AlertDialog.Builder(context)
                    .setTitle(title)
                    .setMessage(message)
                    .setPositiveButton(R.string.mobile_global_controls_button_ok, null)
                    .create()

    @JvmStatic
    fun createDialog(context: Context, title: String?, message: String?): Dialog =
            showInfoDialog(context, title, message)

    /**
     * Built, not shown: the positive button runs [onPositive]; a cancel button is added for
     * [onNegative] when given.
     */
    @JvmStatic
    fun buildDialog(
            context: Context,
            title: String?,
            message: String?,
            positiveLabel: String?,
            onPositive: DialogInterface.OnClickListener?,
            onNegative: DialogInterface.OnClickListener?
    ): Dialog {
        val builder = AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveLabel, onPositive)
        if (onNegative != null) {
            builder.setNegativeButton(R.string.mobile_global_controls_button_cancel, onNegative)
        }
        return builder.create()
    }

    /**
     * The listener of a button or cancel that only closes the dialog.
     */
    @JvmField
    val defaultListener: DialogInterface.OnClickListener = CancelOnClick

    /**
     * Built, not shown: [confirm] runs [onConfirmListener], [neutral] runs [onNeutralListener], and
     * cancelling (back, or a touch outside) runs [onCancelListener] as a negative click.
     */
    @JvmStatic
    fun create(
            activity: Activity,
            title: String?,
            text: String?,
            confirm: String?,
            neutral: String?,
            onConfirmListener: DialogInterface.OnClickListener?,
            onNeutralListener: DialogInterface.OnClickListener?,
            onCancelListener: DialogInterface.OnClickListener?
    ): Dialog = AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(text)
            .setPositiveButton(confirm, onConfirmListener)
            .setNeutralButton(neutral, onNeutralListener)
            .setOnCancelListener { dialog -> onCancelListener?.onClick(dialog, DialogInterface.BUTTON_NEGATIVE) }
            .create()

    /**
     * Shows [dialog] unless [activity] is going away (showing then would leak the window).
     */
    @JvmStatic
    fun show(activity: Activity, dialog: Dialog) {
        if (!activity.isFinishing && !activity.isDestroyed) {
            dialog.show()
        }
    }

    private object CancelOnClick : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.cancel()
        }
    }
}
