/*
 * Activity that hosts a single alert dialog. The dialog's title and message come from the
 * DialogRoute carried in the launching intent, and it has one close button. The activity finishes
 * when either click listener fires or when the dialog is cancelled, so it exists only to show that
 * dialog.
 */
package com.garrinia.dialogs

import android.app.Dialog
import android.os.Bundle
import com.dornero.vpcore.route.RouteBundles
import com.garrinia.R
import com.garrinia.core.utils.kotlinx.android.app.prepareActivity
import com.garrinia.dialogs.route.DialogRoute
import com.garrinia.features.base.BaseActivity
import com.garrinia.utils.ResourceProvider

class DialogActivity : BaseActivity() {

    /**
     * Lazy because Activity.getIntent() returns null during construction. The route is read first
     * inside showDialog, after onCreate has started.
     */
    private val route: DialogRoute by lazy {
        RouteBundles.getParameter(intent)
    }

    private fun showDialog() {
        val activity = this
        val positiveButton = ResourceProvider.HtmlTextFormatter.getString(R.string.mobile_global_controls_button_close, this)
        val dialog: Dialog = AlertDialogHelper.buildDialog(
            this,
            route.title,
            route.message,
            positiveButton,
            { _, _ -> activity.finish() },
            { _, _ -> activity.finish() }
        )
        // Cancelling, for example with the back button, also finishes the activity, so no empty
        // activity is left behind.
        dialog.setOnCancelListener { activity.finish() }
        AlertDialogHelper.show(this, dialog)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        prepareActivity(this)
        showDialog()
    }
}
