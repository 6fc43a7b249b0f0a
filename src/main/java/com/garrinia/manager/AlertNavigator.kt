package com.garrinia.manager

import android.app.Activity
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.garrinia.dialogs.AlertDialogHelper
import com.garrinia.vpcore.localization.R

/**
 * Tells the member how setting a sale alert went.
 */
object AlertNavigator {

    /** The alert is set; [onDismiss] runs when the message is closed. */
    @JvmStatic
    fun showAlertCreated(activity: Activity, onDismiss: DialogInterface.OnDismissListener?) {
        showMessage(activity, R.string.mobile_sales_catalog_text_create_alert_done, onDismiss)
    }

    /** The alert was set before: nothing was asked of the backend. */
    @JvmStatic
    fun showAlertAlreadyExists(activity: Activity) {
        showMessage(activity, R.string.mobile_menu_alerts_button_alerts_subscribe_already, null)
    }

    private fun showMessage(activity: Activity, message: Int, onDismiss: DialogInterface.OnDismissListener?) {
        val dialog = AlertDialog.Builder(activity)
            .setMessage(message)
            .setPositiveButton(R.string.mobile_global_controls_button_ok, null)
            .setOnDismissListener(onDismiss)
            .create()
        AlertDialogHelper.show(activity, dialog)
    }
}
